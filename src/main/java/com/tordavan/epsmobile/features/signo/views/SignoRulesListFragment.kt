/*
 * Shows the Signo rules as one grouped list and opens the rule editor when a rule is picked.
 * onViewCreated wires the whole screen. It animates the floating menu from viewModel.menuOpen. It
 * rebuilds the list from viewModel.rules each time it emits, then asks for a first refresh, and
 * then collects navigation events that start SignoRuleEditActivity. Every list entry carries a
 * number: 0 for a header and 1 to 4 for rules. onCreateViewHolder and RuleViewHolder use that same
 * number to pick the header holder or one of four rule layouts. Clicks on rule entries go back to
 * the view model.
 */
package com.tordavan.epsmobile.features.signo.views

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.tordavan.epsmobile.analytics.ScreenTracked
import com.tordavan.epsmobile.core.network.model.signo.common.SignoWaterPeriodNotifParamDto
import com.tordavan.epsmobile.core.network.model.signo.common.SignoWaterTypeDto
import app.databinding.SignoRulesListBindingBase as FragmentSignoRulesListBinding
import app.databinding.ImageThreeTextBinding
import app.databinding.ItemImageTextBinding
import com.tordavan.epsmobile.extensions.repeatWhenStarted
import com.tordavan.epsmobile.features.avatar.data.entities.Avatar
import com.tordavan.epsmobile.features.common.views.periodLabel
import com.tordavan.epsmobile.features.signo.data.SignoList
import com.tordavan.epsmobile.features.signo.data.model.entities.InOutRule
import com.tordavan.epsmobile.features.signo.data.model.entities.IpLinkRule
import com.tordavan.epsmobile.features.signo.data.model.entities.SecurityAlertRuleEntity
import com.tordavan.epsmobile.features.signo.data.model.entities.ShutterLinkRule
import com.tordavan.epsmobile.features.signo.data.model.entities.SignoRule
import com.tordavan.epsmobile.features.signo.data.model.entities.SignoSingleNotificationRule
import com.tordavan.epsmobile.features.signo.data.model.entities.TechnicalDefectRule
import com.tordavan.epsmobile.features.signo.data.model.entities.TemperatureRule
import com.tordavan.epsmobile.features.signo.data.model.entities.WaterRule
import com.tordavan.epsmobile.features.signo.data.model.entities.common.NotificationParam
import com.tordavan.epsmobile.features.signo.data.model.entities.common.findValue
import com.tordavan.epsmobile.network.ErrorObserver
import com.tordavan.epsmobile.network.LoadingObserver
import com.tordavan.epsmobile.network.toLiveData
import com.tordavan.epsmobile.network.toUiResponse
import com.tordavan.protection24.R
import com.tordavan.tools.controls.ListItem
import com.tordavan.tools.controls.RecyclerViewHolder
import com.tordavan.tools.extensions.viewBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest

@ScreenTracked(screenName = "SignoRulesList")
class SignoRulesListFragment : SignoRulesListBaseFragment() {

    /**
     * The binding comes from the fragment's view through the viewBinding delegate, and the view
     * model is scoped to this fragment by viewModels().
     */
    private val binding by viewBinding(FragmentSignoRulesListBinding::bind)
    private val viewModel: SignoRulesListViewModel by viewModels()

    /**
     * The four menu animations load lazily from the activity the first time menuOpen emits. The
     * fragment must be attached by then, and each Animation object is reused for every toggle
     * after that.
     */
    private val rotateOpen: Animation by lazy {
        AnimationUtils.loadAnimation(activity, R.anim.open_rotate_anim)
    }

    private val rotateClose: Animation by lazy {
        AnimationUtils.loadAnimation(activity, R.anim.close_rotate_anim)
    }

    /**
     * These two animations are played on the filter and edit buttons and labels, picked by the
     * open state.
     */
    private val showFabSubItemsAnim: Animation by lazy {
        AnimationUtils.loadAnimation(activity, R.anim.from_bottom_anim)
    }

    private val hideFabSubItemsAnim: Animation by lazy {
        AnimationUtils.loadAnimation(activity, R.anim.to_bottom_anim)
    }

    /**
     * Any viewType other than 0 goes to RuleViewHolder, which turns 2, 3 and 4 into first, middle
     * and last layouts and anything else into the solo layout.
     */
    override fun onCreateViewHolder(
        parent: RecyclerView,
        viewType: Int,
    ): RecyclerViewHolder = when (viewType) {
        0 -> HeaderViewHolder(parent)
        else -> RuleViewHolder(parent, viewType)
    }

    /**
     * Header entries hold a SignoRule.Type or a SignoWaterTypeDto, so the as? cast gives null for
     * them and their clicks do nothing.
     */
    override fun onItemClicked(itemType: Int, itemId: Int, item: Any?) {
        (item as? SignoRule)?.let { viewModel.onRuleClicked(it) }
    }

    /**
     * The manual flag is passed straight to the view model. onSuccess only clears the
     * pull-to-refresh spinner, whichever observer is picked below.
     */
    fun refreshRules(manual: Boolean) {
        val onSuccess = { _: SignoList -> binding.refreshLayout.isRefreshing = false }
        // The query runs on Dispatchers.IO. While the list is empty, a LoadingObserver is used;
        // after that, an ErrorObserver. Both stop the refresh spinner on success.
        viewModel.refreshRules(manual).toUiResponse().toLiveData(Dispatchers.IO).observe(
            viewLifecycleOwner,
            if (items.isEmpty()) LoadingObserver(requireActivity(), onSuccess) else ErrorObserver(requireActivity(), onSuccess),
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout's data-binding expressions need a lifecycle owner to follow LiveData, and
        // using the view lifecycle stops updates once the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)

        // A pull-to-refresh counts as a manual refresh, while the first load in this method passes
        // false.
        binding.refreshLayout.setOnRefreshListener { refreshRules(true) }

        // A null value is ignored, so no animation plays until the view model has a real open or
        // closed state.
        viewModel.menuOpen.observe(viewLifecycleOwner) { isOpen ->
            if (isOpen != null) {
                // The filter button and label always animate. The edit pair is added only while
                // toggleEnabled is true, and that flag is read again on each emission.
                val views = arrayListOf<View>(binding.filterButton, binding.filterLabel)
                if (viewModel.toggleEnabled) {
                    views += binding.editButton
                    views += binding.editLabel
                }
                views.forEach {
                    it.startAnimation(if (isOpen) showFabSubItemsAnim else hideFabSubItemsAnim)
                }
                // The add button turns with the open or close rotation, in step with the sub-items
                // sliding.
                binding.addButton.startAnimation(if (isOpen) rotateOpen else rotateClose)
            }
        }

        // The emitted value is split by position into seven lists, so these names depend on its
        // component order and not on the rule types inside.
        viewModel.rules.observe(viewLifecycleOwner) { (
            inOutRules,
            temperatureRules,
            waterRules,
            ipLinkRules,
            shutterLinkRules,
            technicalDefectRules,
            securityAlertRules,
        ) ->
            val allRules = listOf(
                inOutRules,
                shutterLinkRules,
                waterRules,
                temperatureRules,
                ipLinkRules,
                technicalDefectRules,
                securityAlertRules,
            ).flatten()
            val itemsGroupedByType =
                allRules.groupBy { rule -> rule.type }
            val items = mutableListOf<ListItem>()
            for ((type, rules) in itemsGroupedByType) {
                // A header entry uses number 0 and holds the rule type that HeaderViewHolder maps
                // to a label and icon.
                items += ListItem(0, type, false)
                // Frost risk rules are listed apart, under their own header
                val filteredRules =
                    rules.filterNot { (it as? WaterRule)?.waterType == SignoWaterTypeDto.FROST_RISK }
                // Only the remaining rules are numbered by position, so a frost-risk rule does not
                // change the styles of the water rules around it.
                filteredRules.forEachIndexed { index, item ->
                    val style = when {
                        filteredRules.size == 1 -> 1
                        index == 0 -> 2
                        index == filteredRules.lastIndex -> 4
                        else -> 3
                    }
                    items += ListItem(style, item, true)
                }
                // find returns the first frost-risk rule in this group. It goes after the group's
                // other rules, under its own FROST_RISK header, drawn in the solo style.
                val iceRule = rules.find { (it as? WaterRule)?.waterType == SignoWaterTypeDto.FROST_RISK }
                if (iceRule != null) {
                    items += ListItem(0, SignoWaterTypeDto.FROST_RISK, false)
                    items += ListItem(1, iceRule, true)
                }
            }
            // The list built here replaces everything shown so far on each emission of rules.
            submitList(items)
        }

        // The rules are fetched from the server once the view is up; the list above follows the
        // stored copy.
        refreshRules(false)

        // Events are collected only while the fragment is started. collectLatest cancels the
        // handling of an event if a newer one arrives first.
        repeatWhenStarted {
            viewModel.events.collectLatest { event ->
                when (event) {
                    is SignoRulesListViewModel.NavigationEvent.GoToCreateRule -> {
                        // If the fragment is no longer attached, context is null and the event is
                        // dropped without starting anything.
                        context?.let {
                            startActivity(
                                Intent(it, SignoRuleEditActivity::class.java).apply {
                                    // A new rule is opened from its type alone, while an existing
                                    // rule is passed whole under a separate extra key.
                                    putExtra("EXTRA_CREATE_RULE_TYPE", event.type)
                                },
                            )
                        }
                    }
                    is SignoRulesListViewModel.NavigationEvent.GoToOpenRule -> {
                        context?.let {
                            startActivity(
                                Intent(it, SignoRuleEditActivity::class.java).apply {
                                    // The rule object itself goes into the Intent, so it has to be
                                    // a type putExtra accepts.
                                    putExtra("EXTRA_EDITING_RULE", event.rule)
                                },
                            )
                        }
                    }
                }
            }
        }
    }

    inner class HeaderViewHolder(parent: RecyclerView) :
        RecyclerViewHolder(parent, R.layout.signo_rule_header) {
        /**
         * The binding is made lazily on first bind and then reused for as long as this holder is
         * recycled.
         */
        private val binding by lazy { ItemImageTextBinding.bind(itemView) }

        override fun bind(item: ListItem?, index: Int, selected: Boolean) {
            super.bind(item, index, selected)
            // Frost-risk headers hold a SignoWaterTypeDto and not a Type, so this cast gives null
            // for them and the check below fills them in instead.
            val header = (item?.data as? SignoRule.Type)?.let {
                when (it) {
                    SignoRule.Type.IN_OUT -> R.string.ihm_signo_entrees_sorties to R.drawable.ic_signo_in_out
                    SignoRule.Type.TEMPERATURE -> R.string.ihm_signo_temperature to R.drawable.ic_signo_temperature
                    SignoRule.Type.WATER -> R.string.ihm_signo_eau to R.drawable.ic_signo_water
                    SignoRule.Type.IP_LINK -> R.string.ihm_signo_coupure_ip to R.drawable.ic_signo_ip_off
                    SignoRule.Type.SHUTTER_LINK -> R.string.ihm_toul_signo_desc1 to R.drawable.ic_signo_shutter
                    SignoRule.Type.TECHNICAL_DEFECT -> R.string.technical_defects to R.drawable.ic_signo_defect
                    SignoRule.Type.SECURITY_ALERT -> R.string.signo_security_alert to R.drawable.ic_security_alert
                }
            }
            // Header text and icon are always set together from the matched pair.
            if (header != null) {
                binding.label.text = getString(header.first)
                binding.icon.setImageResource(header.second)
            }
            // Frost-risk headers get their own text and icon here, because they are not a
            // SignoRule.Type.
            if (item?.data == SignoWaterTypeDto.FROST_RISK) {
                binding.label.text = getString(R.string.ihm_signo_gel)
                binding.icon.setImageResource(R.drawable.ic_signo_freeze_risk)
            }
        }
    }

    inner class RuleViewHolder(parent: RecyclerView, viewType: Int) :
        RecyclerViewHolder(
            parent,
            when (viewType) {
                /**
                 * These numbers are the positional styles set when the list is built: 2 first, 3
                 * middle, 4 last. Style 1 falls to the solo layout.
                 */
                2 -> R.layout.signo_rule_item_first
                3 -> R.layout.signo_rule_item_middle
                4 -> R.layout.signo_rule_item_last
                else -> R.layout.signo_rule_item_solo
            },
        ) {
        private val binding by lazy {
            // The rule views sit inside an included layout with this id in each of the four item
            // layouts, so the binding is made on that child and not on itemView.
            val rootView = itemView.findViewById<View>(R.id.rule_item_include)
            ImageThreeTextBinding.bind(rootView)
        }

        override fun bind(item: ListItem?, index: Int, selected: Boolean) {
            super.bind(item, index, selected)
            // Holders are recycled, so all four views are hidden first and each rule branch shows
            // only the ones it fills.
            listOf<View>(
                binding.icon,
                binding.titleView,
                binding.subtitleView,
                binding.valueView,
            ).forEach {
                it.visibility = View.GONE
            }
            val rule = item?.data as? SignoRule
            rule?.let {
                when (it) {
                    is InOutRule -> {
                        // Without an avatar, the title lists the enabled directions and the
                        // subtitle shows the period. The icon falls back to the default avatar.
                        if (it.avatar == null) {
                            // With both directions enabled the title is the entry label, " / ",
                            // then the exit label. With neither enabled it is empty but still
                            // visible.
                            val text = buildString {
                                if (it.entryDetectionEnabled) {
                                    append(getString(R.string.ihm_signo_entree))
                                }
                                if (it.exitDetectionEnabled) {
                                    if (it.entryDetectionEnabled) {
                                        append(" / ")
                                    }
                                    append(getString(R.string.ihm_signo_sortie))
                                }
                            }
                            binding.titleView.text = text
                            binding.titleView.visibility = View.VISIBLE
                            binding.subtitleView.text = getString(
                                R.string.signo_in_out_period,
                                periodLabel(it.periodDay, requireContext()),
                                it.periodStartTime,
                                it.periodEndTime,
                            )
                            binding.subtitleView.visibility = View.VISIBLE
                            bindAvatar(binding.icon, Avatar.Icon.DEFAULT, Avatar.Color.DEFAULT)
                            binding.icon.visibility = View.VISIBLE
                        } else {
                            // A named avatar shows its label as the title. An empty label leaves
                            // the title hidden, but the avatar icon is always shown.
                            val avatar: Avatar = it.avatar
                            val avatarName = avatar.label.takeIf { it.isNotEmpty() }
                            avatarName?.let {
                                binding.titleView.text = it
                                binding.titleView.visibility = View.VISIBLE
                            }
                            binding.icon.visibility = View.VISIBLE
                            bindAvatar(binding.icon, avatar.icon, avatar.color)
                        }
                    }
                    is TemperatureRule -> {
                        // joinToString uses its default ", " separator, so two sensors show as
                        // both labels with a comma between them.
                        val devicesText = it.devices.joinToString { it.label }
                        binding.titleView.visibility = View.VISIBLE
                        binding.titleView.text = devicesText
                        // A missing or empty limit leaves that line hidden. The high threshold
                        // goes in the subtitle and the low threshold in the value view.
                        it.highRule?.limit.orEmpty().takeIf { it.isNotEmpty() }?.let {
                            binding.subtitleView.visibility = View.VISIBLE
                            binding.subtitleView.text = getString(R.string.ihm_signo_temp_threshold_high_desc, it)
                        }
                        it.lowRule?.limit.orEmpty().takeIf { it.isNotEmpty() }?.let {
                            binding.valueView.visibility = View.VISIBLE
                            binding.valueView.text = getString(R.string.ihm_signo_temp_threshold_low_desc, it)
                        }
                    }
                    is IpLinkRule -> bindNotificationRule(it)
                    is ShutterLinkRule -> bindNotificationRule(it)
                    is WaterRule -> {
                        // Both views are shown up front, and frost risk hides the title again
                        // below. getWaterText can return null, which leaves an empty subtitle
                        // showing.
                        binding.titleView.visibility = View.VISIBLE
                        binding.subtitleView.visibility = View.VISIBLE
                        when (it.waterType) {
                            SignoWaterTypeDto.VALVE_INHIBITION -> {
                                binding.titleView.text = getString(R.string.ihm_config_eau_fuites_desactiv)
                                binding.subtitleView.text = getWaterText(R.string.ihm_signo_eau_fuites_desactiv_desc2, it)
                            }
                            // Disinhibition has its own title but uses the same subtitle string as
                            // inhibition.
                            SignoWaterTypeDto.VALVE_DISINHIBITION -> {
                                binding.titleView.text = getString(R.string.ihm_config_eau_fuites_activ)
                                binding.subtitleView.text = getWaterText(R.string.ihm_signo_eau_fuites_desactiv_desc2, it)
                            }
                            SignoWaterTypeDto.VALVE_OPENING -> {
                                binding.titleView.text = getString(R.string.ihm_signo_eau_ouverture)
                                binding.subtitleView.text = getWaterText(R.string.ihm_signo_eau_ouverture_desc2, it)
                            }
                            SignoWaterTypeDto.VALVE_CLOSING -> {
                                binding.titleView.text = getString(R.string.ihm_signo_eau_fermeture)
                                binding.subtitleView.text = getWaterText(R.string.ihm_signo_eau_fermeture_desc2, it)
                            }
                            SignoWaterTypeDto.FROST_RISK -> {
                                binding.titleView.visibility = View.GONE
                                // The THRESHOLD parameter fills the subtitle. Without it, the
                                // subtitle text is set to null.
                                val threshold = it.notificationParams
                                    .findValue(NotificationParam.Key.THRESHOLD)
                                binding.subtitleView.text = threshold?.let { getString(R.string.ihm_signo_endessous, it) }
                            }
                            else -> {}
                        }
                    }
                    is TechnicalDefectRule -> bindNotificationRule(it)
                    is SecurityAlertRuleEntity -> {
                        // Security alerts show only a subtitle for their active state, with no
                        // title or icon.
                        binding.subtitleView.visibility = View.VISIBLE
                        binding.subtitleView.text = getString(
                            when {
                                it.isActive -> R.string.signo_security_alert_enabled
                                else -> R.string.signo_security_alert_disabled
                            },
                        )
                    }
                }
            }
        }

        // IP link, shutter link and technical defect rules all use this same pair of active and
        // inactive strings.
        private fun bindNotificationRule(rule: SignoSingleNotificationRule) {
            binding.subtitleView.visibility = View.VISIBLE
            binding.subtitleView.text = getString(
                when {
                    rule.isActive -> R.string.ihm_signo_notif_coupure_ip_active
                    else -> R.string.ihm_notif_coupure_ip_active_non
                },
            )
        }

        // Builds a water rule's period text from its notification parameters, or returns null if
        // any of the three is missing.
        private fun getWaterText(id: Int, rule: WaterRule): String? {
            val day = rule.notificationParams.findValue(NotificationParam.Key.DAY)
            val beginHour = rule.notificationParams.findValue(NotificationParam.Key.BEGIN_HOUR)
            val endHour = rule.notificationParams.findValue(NotificationParam.Key.END_HOUR)
            // Without all three values the period cannot be formatted, so the subtitle is left
            // empty.
            if (day == null || beginHour == null || endHour == null) {
                return null
            }
            // The day is matched against the enum names ignoring case, so "semaine" matches
            // SEMAINE. Any value with no match falls back to SEMAINE.
            val period = SignoWaterPeriodNotifParamDto.values().firstOrNull { it.name.equals(day, true) }
                ?: SignoWaterPeriodNotifParamDto.SEMAINE
            // The matched period is turned into a Signo period and labelled, then given with the
            // two hours to the chosen string.
            return getString(id, periodLabel(period.toSignoPeriod(), requireContext()), beginHour, endHour)
        }
    }
}

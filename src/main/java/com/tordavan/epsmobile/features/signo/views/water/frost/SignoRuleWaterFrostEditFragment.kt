/*
 * Lets the user edit a rule's notification targets, shown as two lists: emails and smartphones.
 * The view model holds the state that drives the screen: `emails`, `selectedSmartphones`,
 * `smartphoneInfo` and the save state. Both lists use one shared selection listener that switches
 * on item type to build rows and handle clicks. The add and edit screens send their results back
 * through back-stack data; these results are merged into view-model state, and observers rebuild
 * the lists. A subtitle hint about the notification permission is kept in sync with the selected
 * smartphones and the runtime permission.
 */
package com.tordavan.epsmobile.features.signo.views.water.frost

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tordavan.epsmobile.analytics.ScreenTracked
import com.tordavan.epsmobile.core.model.Email
import com.tordavan.epsmobile.core.model.Smartphone
import app.databinding.SignoRuleWaterFrostEditBinding2 as FragmentSignoRuleWaterFrostEditBinding
import com.tordavan.epsmobile.extensions.repeatWhenAtLeast
import com.tordavan.epsmobile.extensions.repeatWhenStarted
import com.tordavan.epsmobile.features.common.views.CommonSuccessFragmentArgs
import com.tordavan.epsmobile.features.common.views.DividerItemDecoration
import com.tordavan.epsmobile.features.common.views.getBackStackData
import com.tordavan.epsmobile.features.signo.views.SignoCommunicationMeanViewHolder
import com.tordavan.epsmobile.features.signo.views.SignoEditAddItemViewHolder
import com.tordavan.epsmobile.network.LoadingObserver
import com.tordavan.protection24.R
import com.tordavan.tools.controls.ItemListAdapter
import com.tordavan.tools.controls.ListItem
import com.tordavan.tools.controls.RecyclerViewHolder
import com.tordavan.tools.extensions.hideKeyboard
import com.tordavan.tools.extensions.setVisible
import com.tordavan.tools.extensions.viewBinding
import java.io.Serializable
import kotlinx.coroutines.flow.collectLatest
import app.ui2.BaseActivity

@ScreenTracked(screenName = "EditSignoRuleWaterForst")
class SignoRuleWaterFrostEditFragment: SignoRuleWaterFrostEditFragmentBase(R.layout.fragment_signo_rule_water_frost_edit) {
    private val binding: FragmentSignoRuleWaterFrostEditBinding by viewBinding(FragmentSignoRuleWaterFrostEditBinding::bind)
    private val viewModel by viewModels<SignoRuleWaterFrostEditViewModel>()
    /**
     * Shared by both adapters, so the TYPE_ constants must stay distinct across the two lists.
     */
    private val selectionListener = object: ItemListAdapter.SelectionListener {
        override fun createViewHolder(parent: RecyclerView, viewType: Int): RecyclerViewHolder = when(viewType) {
            // The delete callback filters by equality, so every email equal to the tapped one is
            // removed; a null list stays null.
            TYPE_EMAIL -> SignoCommunicationMeanViewHolder(parent) {
                (it as? Email)?.let { email ->
                    viewModel.emails.value =
                        viewModel.emails.value?.filter { it != email }
                }
            }
            // Removes the tapped smartphone from the current selection; if the selection is null,
            // the value stays null.
            TYPE_SMARTPHONE -> SignoCommunicationMeanViewHolder(parent) { data ->
                (data as? Smartphone)?.let{smartphone ->
                    viewModel.selectedSmartphones.value =
                        viewModel.selectedSmartphones.value?.minus(smartphone)
                }
            }
            // The else branch builds the add-email row for TYPE_ADD_EMAIL and for any unlisted
            // type.
            TYPE_ADD_SMARTPHONE -> SignoEditAddItemViewHolder(parent, getString(R.string.signo_edit_rule_add_smartphone))
            else -> SignoEditAddItemViewHolder(parent, getString(R.string.ihm_signo_ajout_mail))
        }

        override fun onItemClick(type: Int, index: Int, data: Any?) {
            when(type) {
                TYPE_EMAIL -> {
                    (data as? Email)?.let { email ->
                        val bundle = Bundle()
                        // The email is stored as Parcelable or Serializable, whichever Email implements
                        if (Parcelable::class.java.isAssignableFrom(Email::class.java)) {
                            bundle.putParcelable("email", email as Parcelable)
                        } else if (Serializable::class.java.isAssignableFrom(Email::class.java)) {
                            bundle.putSerializable("email", email as Serializable)
                        }
                        // The add-email screen receives the email being edited, and its result
                        // later tells the handler below which entry to replace.
                        findNavController().navigate(R.id.action_to_add_email, bundle)
                    }
                }
                // A null value under the same "email" key opens the same screen for a new entry
                // rather than an edit.
                TYPE_ADD_EMAIL -> {
                    val bundle = Bundle()
                    if (Parcelable::class.java.isAssignableFrom(Email::class.java)) {
                        bundle.putParcelable("email", null)
                    } else if (Serializable::class.java.isAssignableFrom(Email::class.java)) {
                        bundle.putSerializable("email", null)
                    }
                    findNavController().navigate(R.id.action_to_add_email, bundle)
                }
                TYPE_ADD_SMARTPHONE -> {
                    // The already-selected ids go to the add-smartphone screen; with no selection,
                    // a null array is sent.
                    val ids = viewModel.selectedSmartphones.value?.map { it.id }?.toTypedArray()
                    val bundle = Bundle()
                    bundle.putStringArray(ARG_ALREADY_ADDED_SMARTPHONE_IDS, ids)
                    findNavController().navigate(R.id.action_to_add_smartphone, bundle)
                }
            }
        }
    }
    private val emailAdapter = ItemListAdapter(selectionListener)
    private val smartphoneAdapter = ItemListAdapter(selectionListener)
    /**
     * A granted permission hides the hint; a denial leaves it as it is.
     */
    val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) binding.subtitleText.setVisible(false)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)

        // The pair is (new email, email it replaces or null). With [a, b], editing a into c finds
        // index 0 and gives [c, b]. Adding x has second null, so indexOf is -1 and x is appended.
        // If the new email is already present, or the list is null, nothing changes, even for an
        // edit.
        getBackStackData<Pair<Email, Email?>>("RESULT_FROM_ADD_EMAIL_BOTTOM_SHEET") {
            val newEmail = it.first
            val currentEmail = viewModel.emails
            if (!currentEmail.value.orEmpty().contains(newEmail)) {
                val emails = viewModel.emails.value?.toMutableList()
                if (emails != null) {
                    val index = emails.indexOf(it.second)
                    index.takeIf { it >= 0 }
                        ?.let { i -> emails.set(i, newEmail) }
                        ?: emails.add(newEmail)
                    viewModel.emails.value = emails
                }
            }
        }
        // union keeps the current selection first and drops smartphones that are already selected;
        // a null selection stays null.
        getBackStackData<List<Smartphone>>("RESULT_FROM_ADD_SMARTPHONES_BOTTOM_SHEET") {
            viewModel.selectedSmartphones.value = viewModel.selectedSmartphones.value?.union(it)
        }
        // Shows and hides progress in the activity while the rule is being saved.
        viewModel.savingRule.observe(viewLifecycleOwner, LoadingObserver(requireActivity()))

        context?.run {
            binding.recyclerView.layoutManager = LinearLayoutManager(this)
            binding.recyclerView.addItemDecoration(DividerItemDecoration(this))
        }
        // Each list gets its own adapter, but both route through selectionListener.
        binding.recyclerView.adapter = emailAdapter
        context?.run {
            binding.frostRecycler.layoutManager = LinearLayoutManager(this)
            binding.frostRecycler.addItemDecoration(DividerItemDecoration(this))
        }
        binding.frostRecycler.adapter = smartphoneAdapter

        viewModel.emails.observe(viewLifecycleOwner) { emails ->
            emails?.let {
                val list = mutableListOf<ListItem>()
                it.forEach { email ->
                    list.add(ListItem(type = TYPE_EMAIL,data = email, isEnabled = true))
                }
                // The add row appears only below two emails: one email gives [email, add], while
                // two emails give no add row, so the screen offers at most two.
                if (list.size < 2) list.add(ListItem(type = TYPE_ADD_EMAIL, data = null, isEnabled = true))
                emailAdapter.submitList(list)
            }
        }
        // Rows come from smartphoneInfo, not from selectedSmartphones; the add row appears only
        // when canAddSmartphone is true.
        viewModel.smartphoneInfo.observe(viewLifecycleOwner){
            val list = mutableListOf<ListItem>()
            it.smartphones.forEach { s ->
                list.add(ListItem(type = TYPE_SMARTPHONE,data = s,isEnabled = true))
            }
            if(it.canAddSmartphone) list.add(ListItem(type = TYPE_ADD_SMARTPHONE, data = null, isEnabled = true))
            smartphoneAdapter.submitList(list)
        }
        viewModel.selectedSmartphones.observe(viewLifecycleOwner){ updateNotificationHint(it) }
        // Rechecked on every resume, so a permission granted outside this screen updates the hint.
        // The row whose smartphone isThisPhone is then selected in the adapter, if it is present.
        repeatWhenAtLeast(Lifecycle.State.RESUMED){
            updateNotificationHint(viewModel.selectedSmartphones.value)
            val index = smartphoneAdapter.currentList.indexOfFirst { (it.data as? Smartphone)?.isThisPhone ?: false }
            if(index >= 0) smartphoneAdapter.selectItem(index)
        }
        repeatWhenStarted {
            // The keyboard is hidden before each event. collectLatest cancels handling of an
            // earlier event when a newer one arrives. For GoToSuccess, progress is dismissed
            // before navigating so it does not stay over the success screen.
            viewModel.events.collectLatest { event ->
                view.hideKeyboard()
                when (event) {
                    is SignoRuleWaterFrostEditViewModel.UiEvent.GoToSuccess -> {
                        (activity as? BaseActivity)?.dismissProgress()
                        findNavController().navigate(R.id.global_action_to_success, CommonSuccessFragmentArgs(title = event.title, analytic = null).toBundle())
                    }
                }
            }
        }
    }

    /**
     * The hint is shown only on API 33 or later, without POST_NOTIFICATIONS, and when a selected
     * smartphone isThisPhone; every other case, including a null list, falls through and hides it.
     */
    private fun updateNotificationHint(smartphones: Iterable<Smartphone>?) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.POST_NOTIFICATIONS)!= PackageManager.PERMISSION_GRANTED){
            if(smartphones?.any{smartphone -> smartphone.isThisPhone} == true){
                binding.subtitleText.setVisible(true)
                // The click listener is set again each time the hint becomes visible.
                binding.subtitleText.setOnClickListener(SignoRuleWaterFrostPermissionClickListener(this@SignoRuleWaterFrostEditFragment))
                return
            }
        }
        binding.subtitleText.setVisible(false)
    }

    companion object{
        /**
         * Bundle key for the already-selected smartphone ids sent to the add-smartphone
         * destination.
         */
        const val ARG_ALREADY_ADDED_SMARTPHONE_IDS = "alreadyAddedSmartphoneIds"
        /**
         * View-type values that both createViewHolder and onItemClick switch on; a new type needs
         * a branch in both.
         */
        private const val TYPE_EMAIL = 1
        private const val TYPE_ADD_EMAIL = 2
        private const val TYPE_SMARTPHONE = 3
        private const val TYPE_ADD_SMARTPHONE = 4
    }
}

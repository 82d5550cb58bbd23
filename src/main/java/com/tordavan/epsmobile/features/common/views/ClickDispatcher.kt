/*
 * Routes clicks from several unrelated screens through one View.OnClickListener. The clickType
 * fixed at construction picks a branch, and that branch casts target to the one type it expects,
 * so a clickType paired with the wrong target throws ClassCastException when the click happens.
 * Several branches only act on the target: they navigate, finish its activity or call a companion
 * helper on it. The last branch handles every clickType that has no branch of its own and drives
 * the protection widget's live button, which shows a private-mode tooltip, opens the camera list
 * or starts the peering flow.
 */
package com.tordavan.epsmobile.features.common.views

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import app.views.ScheduleDayView
import activitybase.AbstractAlarmScheduleActivity
import com.tordavan.epsmobile.EpsApplication
import com.tordavan.epsmobile.analytics.trackClick
import com.tordavan.epsmobile.core.model.PeeringStatus
import com.tordavan.epsmobile.features.cameralive.views.CameraLiveListActivity
import com.tordavan.epsmobile.features.peering.PeeringActivity_
import com.tordavan.epsmobile.features.peering.PeeringStepOneFragment
import com.tordavan.epsmobile.features.peering.PeeringTooManyDevicesFragment
import com.tordavan.epsmobile.features.protection.data.ProtectionRepositoryImpl
import com.tordavan.epsmobile.features.protection.data.model.entities.SecuritySystem
import com.tordavan.epsmobile.features.protection.view.ChangeProtectionFragment
import com.tordavan.epsmobile.features.security.DeviceSecurityRequirementsFragment
import com.tordavan.epsmobile.features.sponsorship.views.SponsorshipFormFragment
import com.tordavan.epsmobile.features.webcallback.views.WebCallBackFragment
import com.tordavan.epsmobile.helpers.EBeanHelper
import com.tordavan.epsmobile.models.video.PublicFilmStatus
import com.tordavan.protection24.R
import com.tordavan.tools.extensions.getString
import home.widget.ProtectionWidget
import it.sephiroth.android.library.tooltip.Tooltip
import androidx.core.app.ActivityCompat
import app.ui.PeeringHelper
import tooltip.TooltipBuilder
import tooltip.TooltipPopup
import app.ui2.BaseActivity

/**
 * Lets a string resource id chosen by an if expression be turned into text with a postfix call, as
 * the tooltip text below does.
 */
private fun Int.getString(): String = getString(this)

internal class ClickDispatcher(private val clickType: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (clickType) {
            0 -> {
                val f = target as CommonSuccessFragment
                // popBackStack returns false when there is nothing to pop, so a success screen
                // that is the first destination closes its whole activity instead.
                if (!f.findNavController().popBackStack()) {
                    f.activity?.finish()
                }
            }
            2 -> { val f = target as PeeringStepOneFragment
                // A null security system gives a null mode, which falls through to the status
                // request rather than the in-progress screen.
                val securitySystem = (f.protectionRepository as ProtectionRepositoryImpl).getSecuritySystemLegacy()
                val securityState = securitySystem?.mode
                if (securityState == SecuritySystem.State.ON_IN_PROGRESS || securityState == SecuritySystem.State.OFF_IN_PROGRESS) {
                    f.findNavController().navigate(R.id.action_peeringStepOneFragment_to_peeringProtectionChangeInProgressFragment, Bundle())
                } else {
                    (f.activity as? BaseActivity)?.showProgressDialog(null, null)
                    EBeanHelper.getNetwork().requestGlobalStatus()
                } }
            3 -> { val f = target as PeeringTooManyDevicesFragment
                f.activity?.finish()
            }
            4 -> { ChangeProtectionFragment.retry(target as ChangeProtectionFragment) }
            5 -> { val f = target as DeviceSecurityRequirementsFragment
                val context = f.context
                val intent = Intent(context, PeeringActivity_::class.java)
                // A negative request code means no result is delivered back, so this acts like
                // startActivity launched from the activity. A null context starts nothing.
                if (context is Activity) {
                    ActivityCompat.startActivityForResult(context, intent, -1, null)
                } else {
                    context?.startActivity(intent)
                }
            }
            6 -> { SponsorshipFormFragment.submitSponsorship(target as SponsorshipFormFragment) }
            7 -> { WebCallBackFragment.sendCallbackRequest(target as WebCallBackFragment) }
            // The day view's context must be an AbstractAlarmScheduleActivity. This branch only
            // ever disables the continue button, when editing with no scheduled events, and never
            // turns it back on.
            8 -> { ((target as ScheduleDayView).context as AbstractAlarmScheduleActivity).apply {
                if (editing && scheduleAdapter.events.isEmpty()) {
                    continueButton.isClickable = false
                }
            } }
            else -> {
                // Reached by every clickType without its own branch, so target must then be a
                // ProtectionWidget.
                with(target as ProtectionWidget) {
                    trackClick("EnDirect")
                    val peeringStatus = PeeringHelper.getPeeringStatus(featureStatus)
                    // The tooltip shows only when peering is AUTH, privateModePref is set or
                    // isPublicFilmAvailable() is true, and no alert is active. Any other AUTH
                    // case, for example private mode on while alertActive is true, opens the
                    // camera list instead.
                    if (peeringStatus == PeeringStatus.AUTH
                        && (featureStatus.privateModePref.get() || isPublicFilmAvailable())
                        && !alertActive) { // private mode
                        // Example: before layout, measuredWidth is 0, so 0 minus the xxlarge
                        // margin is negative and the fixed private width is used.
                        var width = deviceArea.measuredWidth - resources.getDimensionPixelSize(R.dimen.margin_xxlarge)
                        if (width <= 0) {
                            // fall back to a fixed width when the area is too narrow or not measured yet
                            width = resources.getDimensionPixelSize(R.dimen.protection_private_width)
                        }

                        val loginInfo = EpsApplication.loginInfo
                        val isProfessional = loginInfo?.isProfessional ?: false

                        val builder = TooltipBuilder()
                        builder.anchorView = findViewById(R.id.module_camera_buttons_layout)
                        builder.gravity = Tooltip.Gravity.CENTER
                        builder.closePolicy = 6
                        builder.showDuration = 5000L
                        builder.enabled = true
                        builder.maxWidth = width
                        builder.showArrow = false
                        builder.fadeDuration = 0
                        builder.styleRes = R.style.ToolTipPrivateModeStyle
                        // The professional message needs a non-null loginInfo marking the user
                        // professional, and a stored declaration status equal to UNDEFINED, which
                        // is also getOr's fallback. Every other user sees the generic message.
                        builder.text = (
                                if (isProfessional && PublicFilmStatus.UNDEFINED.toString() == featureStatus.cerfaDeclarationStatusPref.getOr(PublicFilmStatus.UNDEFINED.toString())) {
                                    R.string.ihm_private_mode_forbidden_live_pro
                                } else {
                                    R.string.ihm_private_mode_forbidden_live
                                }).getString()
                        TooltipPopup(context, builder).show()
                    } else {
                        // Without an AUTH peering status, the user is sent into the peering flow,
                        // which starts the same way as the device security branch above.
                        when (peeringStatus) {
                            PeeringStatus.AUTH -> {
                                context.startActivity(Intent(context, CameraLiveListActivity::class.java))
                            }
                            else -> {
                                val viewContext = context
                                val intent = Intent(viewContext, PeeringActivity_::class.java)
                                if (viewContext is Activity) {
                                    ActivityCompat.startActivityForResult(viewContext, intent, -1, null)
                                } else {
                                    viewContext.startActivity(intent)
                                }
                            }
                        }
                    }
                }
            }

        }
    }
}

/*
 * Base activity that turns events from its view model into screen actions: a logout restarts the
 * startup screen in a fresh task, and error events show a blocking dialog. A coroutine started in
 * onCreate collects the event flow only while the activity is at least STARTED. onError and
 * handleConnectionError first dismiss the progress dialog, then pass their data to the view model,
 * which emits the events handled here. The progress dialog and the alert share the alertDialog
 * field: no progress dialog opens while an alert is held, and no new alert replaces one.
 */
package com.tordavan.epsmobile.features.common.views

import app.actions.DialogActionListener
import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import com.airbnb.lottie.LottieAnimationView
import com.tordavan.epsmobile.core.model.WsError
import com.tordavan.epsmobile.core.ui.NetworkSale
import com.tordavan.epsmobile.core.ui.utils.UiStrings
import com.tordavan.epsmobile.features.login.LoginRepository
import com.tordavan.epsmobile.features.startup.StartupActivity_
import com.tordavan.epsmobile.tools.Flavor
import com.tordavan.protection24.R
import app.ui.DialogHelper
import events.ErrorEvent
import kotlinx.coroutines.launch

open class EpsActivity : BaseEpsActivity {

    /**
     * Obtained through the viewModels delegate, so it is scoped to this activity and kept across
     * configuration changes.
     */
    private val viewModel: EpsActivityViewModel by viewModels()

    // Read by ErrorDialogClickListener; subclasses keep their own viewModel names.
    internal val activityViewModel: EpsActivityViewModel get() = viewModel
    /**
     * Null whenever no progress dialog is held; dismissProgressDialog always clears it.
     */
    private var progressDialog: ProgressDialog? = null
    /**
     * While non-null, later error events show no dialog and showProgressDialog does nothing.
     */
    var alertDialog: AlertDialog? = null
    //region Constructor
    constructor()
    constructor(layoutRes: Int) : super(layoutRes)
    //endregion

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            // Collection stops when the activity drops below STARTED and restarts on return, so no
            // dialog is opened while it is stopped.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.eventFlow.collect { event ->
                    when (event) {
                        is EpsActivityViewModel.UiEvent.LogOut -> {
                            dismissProgressDialog()
                            val intent = Intent(this@EpsActivity, StartupActivity_::class.java)
                            intent.putExtra("LOGOUT_FROM_USER_EXTRA", event.fromUser)
                            // NEW_TASK with CLEAR_TASK removes the existing back stack, so the
                            // startup screen becomes the only activity left.
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            startActivity(intent)
                            finish()
                        }

                        is EpsActivityViewModel.UiEvent.ShowWsErrorDialog -> {
                            // Shows the alert only if none is held and the activity is not
                            // finishing, which keeps dialogs off a closing window.
                            if (alertDialog == null && !isFinishing) {
                                alertDialog = DialogHelper.showDialog(
                                    this@EpsActivity,
                                    event.title,
                                    event.message,
                                    false,
                                    getString(R.string.ihm_global_ok),
                                    ErrorDialogClickListener(this@EpsActivity, event)
                                )
                            }
                        }

                        is EpsActivityViewModel.UiEvent.ShowConnectionErrorDialog -> {
                            if (alertDialog == null && !isFinishing) {
                                alertDialog = DialogHelper.showDialog(
                                    this@EpsActivity,
                                    event.title,
                                    event.message,
                                    false,
                                    getString(R.string.ihm_global_ok),
                                    DialogActionListener(2, this@EpsActivity),
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    //region utils
    /**
     * The toolbar becomes the action bar, with an up arrow that goes to onSupportNavigateUp.
     */
    fun setupToolbar(toolbar: Toolbar) {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    fun handleConnectionError() {
        dismissProgressDialog()
        // Runs in the view model's scope, so the call does not depend on this activity's lifecycle
        // scope.
        viewModel.viewModelScope.launch {
            viewModel.onConnectionError()
        }
    }

    fun onError(errorEvent: ErrorEvent) {
        dismissProgressDialog()
        // An already handled event only hides the progress dialog.
        if (errorEvent.handled) {
            return
        }
        val state = TextFieldState()
        val context = viewModel.context
        val key = errorEvent.wsError?.key
        // With a key, SESSION_EXPIREE, ESB_CONNECT_FAILURE or TIMEOUT_SESSION give the info title
        // and any other key the general error title; the hint is the key's own message and the
        // state is enabled.
        if (key != null) {
            val text = context.getString(
                when (key) {
                    WsError.Key.SESSION_EXPIREE,
                    WsError.Key.ESB_CONNECT_FAILURE,
                    WsError.Key.TIMEOUT_SESSION -> R.string.info
                    else -> R.string.general_error
                }
            )
            state.text = text
            state.hint = UiStrings.getErrorMessage(key, context)
            state.enabled = true
        } else {
            // Without a web service error, the state gets the general error title, the
            // connection-unavailable hint and enabled set to false.
            state.text = context.getString(R.string.general_error)
            state.hint = context.getString(R.string.ihm_connexion_indisponible)
            state.enabled = false
        }
        viewModel.viewModelScope.launch {
            viewModel.onWsError(state, errorEvent)
        }
    }

    fun showProgressDialog() {
        if (!this@EpsActivity.isFinishing) {
            // True when no dialog is held or the held one is not showing.
            val isHidden =
                progressDialog?.isShowing != true
            if (isHidden && alertDialog == null) {
                progressDialog = ProgressDialog(this)
                val view =
                    LayoutInflater.from(this).inflate(R.layout.re_progress_dialog, null)
                // The Beobank animation is used only in the EPS flavor with the BEO network sale;
                // otherwise the layout's default animation stays.
                if (Flavor.EPS.isCurrent) {
                    if (LoginRepository.getNetworkSale() == NetworkSale.BEO) {
                        view.findViewById<LottieAnimationView>(R.id.lottie_loader)
                            .setAnimation(R.raw.loader_beobank)
                    }
                }
                view.findViewById<TextView>(R.id.message).setText(R.string.ihm_global_wait)
                progressDialog!!.setCancelable(false)
                progressDialog!!.show()
                // The view is set after show, since the dialog builds its own content the first
                // time it is shown and would replace a view set earlier.
                progressDialog!!.setContentView(view)
            }
        }
    }

    /** The protection state was changed from this activity: its caller gets RESULT_OK. */
    fun onProtectionChanged() = setResult(RESULT_OK)

    fun dismissProgressDialog() {
        // The dismiss call is skipped on a finishing activity, but the reference is cleared either
        // way, so the next showProgressDialog builds a new dialog.
        if (this@EpsActivity.isFinishing.not()) {
            progressDialog?.dismiss()
        }
        progressDialog = null
    }

    companion object {
        const val ZERO = 0
    }
    //endregion
}

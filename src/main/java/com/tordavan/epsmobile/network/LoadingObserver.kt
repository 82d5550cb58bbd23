/*
 * Adds progress handling on top of error routing. Loading shows the host's progress dialog, and
 * both success and error dismiss it before delegating.
 */
package com.tordavan.epsmobile.network

import androidx.fragment.app.FragmentActivity
import com.tordavan.epsmobile.features.common.views.EpsActivity
import app.ui2.BaseActivity

/**
 * Without a callback, success only dismisses progress.
 */
open class LoadingObserver<T>(host: FragmentActivity?, callback: ((T) -> Unit)? = null) : ErrorObserver<T>(host, callback) {
    override fun onLoading() {
        (host as? EpsActivity)?.showProgressDialog()
        (host as? BaseActivity)?.showProgressDialog(null, null)
    }

    override fun onSuccess(data: T) {
        (host as? EpsActivity)?.dismissProgressDialog()
        (host as? BaseActivity)?.dismissProgress()
        // Delegating after dismissal means the dialog is already closed when the callback or the
        // error handler runs.
        super.onSuccess(data)
    }

    override fun onError(response: NetworkResponse.ErrorResponse<T>) {
        (host as? EpsActivity)?.dismissProgressDialog()
        (host as? BaseActivity)?.dismissProgress()
        super.onError(response)
    }
}

package app.actions

import android.view.View

/**
 * The action of a progress dialog's cancel button: BaseActivity.showProgressDialog shows the
 * button only when it is given one.
 */
interface CancelListener : View.OnClickListener

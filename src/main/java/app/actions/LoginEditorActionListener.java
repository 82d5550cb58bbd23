/*
 * Routes an editor action by the kind code given at construction. Kind 0 treats the target as a
 * shutter row holder. On Done it hides the keyboard, shows a progress dialog and, while the
 * session has not expired, sends the edited label with the device id and session id to
 * saveShutterLabel. It then clears the activity's adapterActive flag. Any other kind forwards to
 * NewUserLoginFragment.onEditorAction with the target cast to that fragment.
 */
package app.actions;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import activitybase.ShuttersConfigActivity;

import com.tordavan.epsmobile.features.login.fragments.NewUserLoginFragment;
import com.tordavan.epsmobile.network.EpsApiClient;
import com.tordavan.epsmobile.network.EpsRequestManager;
import com.tordavan.epsmobile.network.VoidResponseCallback;
import com.google.gson.JsonObject;

public final class LoginEditorActionListener implements TextView.OnEditorActionListener {
    public final int kind;
    public final Object target;

    public LoginEditorActionListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0: {
                ShutterLabelAdapter.ShutterViewHolder shutterViewHolder = (ShutterLabelAdapter.ShutterViewHolder) target;
                // 6 = EditorInfo.IME_ACTION_DONE
                if (actionId != 6) {
                    shutterViewHolder.getClass();
                    // Returning false leaves any action other than Done to the default handling.
                    return false;
                }
                String label = shutterViewHolder.editView.getText().toString();
                // The device is found by the holder's adapter position. A detached row reports
                // NO_POSITION (-1), and get(-1) throws.
                String id = shutterViewHolder.adapter.devices.get(shutterViewHolder.getAdapterPosition()).getId();
                ShuttersConfigActivity shuttersConfigActivity = (ShuttersConfigActivity) shutterViewHolder.adapter.listener;
                View currentFocus = shuttersConfigActivity.getCurrentFocus();
                if (currentFocus != null) {
                    ((InputMethodManager) shuttersConfigActivity.getSystemService("input_method")).hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                }
                shuttersConfigActivity.showProgressDialog(null, null);
                EpsApiClient epsApiClient = shuttersConfigActivity.networkClient;
                if (!epsApiClient.isSessionExpired()) {
                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("idSession", EpsRequestManager.getSessionId());
                    jsonObject.addProperty("idDorm", id);
                    jsonObject.addProperty("label", label);
                    epsApiClient.apiService.saveShutterLabel(jsonObject).enqueue(new VoidResponseCallback(epsApiClient));
                }
                // adapterActive is cleared whether or not the request was sent, and returning true
                // consumes the Done action.
                shuttersConfigActivity.adapterActive = false;
                return true;
            }
            default:
                return NewUserLoginFragment.onEditorAction((NewUserLoginFragment) target, actionId);
        }
    }
}

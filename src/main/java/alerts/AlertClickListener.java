package alerts;

import android.view.View;

import com.tordavan.epsmobile.models.home.Alert;
import com.tordavan.protection24.R;

import activitybase.HomeActivity;
import app.devicestest.HomeBaseFragment;
import home.widget.HomeModuleView;

/**
 * Click on a home tile's alert. Kind 4 opens the journal at that alert.
 */
public final class AlertClickListener implements View.OnClickListener {
    public final HomeModuleView view;
    public final int kind;
    public final Alert alert;

    public AlertClickListener(HomeModuleView view, int kind, Alert alert) {
        this.view = view;
        this.kind = kind;
        this.alert = alert;
    }

    @Override
    public final void onClick(View clicked) {
        switch (kind) {
            case 4:
                // The tile's listener is the home screen, hosted by the home activity.
                if (view.listener instanceof HomeBaseFragment
                        && ((HomeBaseFragment) view.listener).getActivity() instanceof HomeActivity) {
                    ((HomeActivity) ((HomeBaseFragment) view.listener).getActivity())
                            .selectNavItem(alert.getTimestamp(), R.id.nav_journal);
                }
                break;
        }
    }
}

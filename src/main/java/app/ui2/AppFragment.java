package app.ui2;

import androidx.fragment.app.Fragment;

import com.tordavan.epsmobile.network.EpsApiClient;

import activitybase.HomeActivity;
import app.ui.AppPreferences;
import helpers.ActivityHelper;

/**
 * Base of the older screens, hosted by a {@link BaseActivity}: the request client, the
 * preferences and the app bus, which the screen is registered on while it is resumed, and the
 * activity's loading and error display.
 */
public abstract class AppFragment extends Fragment {

    public EpsApiClient apiClient;
    public AppPreferences appPreferences;
    public ActivityHelper activityHelper;

    public AppFragment() {
        super();
    }

    public AppFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * The title of the section this screen shows; null when it has none.
     */
    public String getTitle() {
        return null;
    }

    public final BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    /**
     * The hosting home screen; null when this screen is hosted by another activity.
     */
    public final HomeActivity getHomeActivity() {
        return getActivity() instanceof HomeActivity ? (HomeActivity) getActivity() : null;
    }

    /**
     * Errors this screen does not handle itself go to the hosting activity.
     */
    public final BaseActivity getErrorListener() {
        return getBaseActivity();
    }

    public void showLoading() {
        if (getBaseActivity() != null) {
            getBaseActivity().showProgressDialog(null, null);
        }
    }

    public void hideLoading() {
        if (getBaseActivity() != null) {
            getBaseActivity().dismissProgress();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The bus is set by the generated subclass before onCreate; a second registration is
        // ignored.
        if (activityHelper != null) {
            try {
                activityHelper.register(this);
            } catch (IllegalArgumentException ignored) {
            }
        }
    }

    @Override
    public void onPause() {
        if (activityHelper != null) {
            try {
                activityHelper.unregister(this);
            } catch (IllegalArgumentException ignored) {
            }
        }
        super.onPause();
    }
}

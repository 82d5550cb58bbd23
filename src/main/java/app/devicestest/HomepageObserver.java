/*
 * Relays homepage LiveData updates to one of two fragments, chosen by observerType. Type 0 treats
 * the fragment as a ConfigurationFragment, and any other value treats it as a HomeBaseFragment. In
 * both cases a response that differs, by equals, from the one the fragment holds is stored and
 * triggers a refresh, while an equal response is ignored. For the home fragment, a null value
 * instead sends a homepage request with a HomepageCallback, but only when the user is logged in
 * and the session has not expired.
 */
package app.devicestest;

import androidx.lifecycle.Observer;

import app.ui2.AppFragment;

import com.tordavan.epsmobile.EpsApplication;
import com.tordavan.epsmobile.features.home.data.model.HomepageResponse;
import com.tordavan.epsmobile.features.login.domain.model.LoginInfo;
import com.tordavan.epsmobile.network.EpsApiClient;
import com.tordavan.epsmobile.network.EpsRequestManager;
import com.tordavan.epsmobile.network.HomepageCallback;

public final class HomepageObserver implements Observer {
    /**
     * Decides which fragment type the constructor's fragment is cast to in onChanged; a mismatched
     * type throws ClassCastException there.
     */
    public final int observerType;

    public final AppFragment fragment;

    public HomepageObserver(AppFragment baseFragment, int type) {
        this.observerType = type;
        this.fragment = baseFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.observerType) {
            case 0:
                ConfigurationFragment configurationFragment = (ConfigurationFragment) this.fragment;
                HomepageResponse homepageResponse = (HomepageResponse) obj;
                // A null homepage leaves the configuration fragment unchanged.
                if (homepageResponse == null) {
                    int initialState = ConfigurationFragment.defaultCode;
                    return;
                } else {
                    if (homepageResponse.equals(configurationFragment.homepageResponse)) {
                        return;
                    }
                    // The response is stored on the fragment before updateStatuses runs, so the
                    // next equal value is skipped by the check above.
                    configurationFragment.homepageResponse = homepageResponse;
                    configurationFragment.updateStatuses();
                    return;
                }
            default:
                HomeBaseFragment homeBaseFragment = (HomeBaseFragment) this.fragment;
                HomepageResponse homepageResponse2 = (HomepageResponse) obj;
                if (homepageResponse2 == null) {
                    int initialState = HomeBaseFragment.INITIAL_STATE;
                } else if (!homepageResponse2.equals(homeBaseFragment.getHomepageResponse())) {
                    homeBaseFragment.setHomepageResponse(homepageResponse2);
                    homeBaseFragment.loadContent();
                    return;
                }
                // Only a null value reaches the network request, which then depends on the user
                // being logged in and the session still being valid.
                if (homepageResponse2 == null) {
                    LoginInfo info = EpsApplication.loginInfo;
                    if (EpsApplication.LoginInfoAccessor.isLoggedIn()) {
                        EpsApiClient client = homeBaseFragment.apiClient;
                        if (!client.isSessionExpired()) {
                            client.apiService.getHomepage(EpsRequestManager.getSessionId()).enqueue(new HomepageCallback(client));
                        }
                    }
                }
                return;
        }
    }
}

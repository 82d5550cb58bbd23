package g5;

import com.tordavan.epsmobile.EpsApplication;
import com.tordavan.epsmobile.features.login.domain.model.LoginInfo;

import providers.ValueProvider;

/**
 * Hands out the session id of the current login, the id the repositories and use cases built in
 * app.hilt send to the back end.
 */
public final class UserIdProvider implements ValueProvider {

    /**
     * Never returns null: an absent login info or session id yields an empty string.
     */
    public static String getUserId() {
        LoginInfo loginInfo = EpsApplication.loginInfo;

        if (loginInfo != null && loginInfo.getSessionId() != null) {
            return loginInfo.getSessionId();
        }

        return "";
    }
}

/*
 * Returns the login name from EpsApplication.loginInfo, or an empty string when there is no login
 * info or no login set, so callers never get null.
 */
package com.tordavan.epsmobile.appavailability;

import com.tordavan.epsmobile.EpsApplication;
import com.tordavan.epsmobile.features.login.domain.model.LoginInfo;

import providers.ValueProvider;

public final class LoginUserIdProvider implements ValueProvider {

    public static String getLoginUserId() {
        LoginInfo loginInfo = EpsApplication.loginInfo;

        if (loginInfo != null && loginInfo.getLogin() != null) {
            return loginInfo.getLogin();
        }

        return "";
    }
}

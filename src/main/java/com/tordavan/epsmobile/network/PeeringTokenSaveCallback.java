/*
 * After endPeering succeeds, records the peering token for the current login name in a JSON object
 * kept under the "peeringTokens" preference. It then sets the saved peering status to AUTH and
 * posts PeeringStatusEvent. The token map is read, changed and written back as a whole each time.
 */
package com.tordavan.epsmobile.network;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import com.tordavan.epsmobile.EpsApplication;
import com.tordavan.epsmobile.core.model.PeeringStatus;
import com.tordavan.epsmobile.features.login.domain.model.LoginInfo;

import events.PeeringStatusEvent;
import retrofit2.Call;
import retrofit2.Response;
import org.androidannotations.api.sharedpreferences.SharedPreferencesCompat;

public final class PeeringTokenSaveCallback extends EpsRequestManager.BaseCallback<Void> {
    public final EpsRequestManager client;
    public final String token;

    public PeeringTokenSaveCallback(EpsRequestManager client, String token) {
        client.super();
        this.client = client;
        this.token = token;
    }

    @Override
    public final void onResponse(Call<Void> call, Response<Void> response) {
        if (response.isSuccessful()) {
            Gson gson = new Gson();
            // A missing preference defaults to the serialized empty JsonObject, so the first token
            // starts a new map.
            String json = client.preferencesHolder.getSharedPreferences().getString("peeringTokens",
                    gson.toJson(new JsonObject()));
            JsonObject tokens = gson.fromJson(json, JsonObject.class);
            LoginInfo loginInfo = EpsApplication.loginInfo;
            // Keyed by login name, so a second peering for the same login replaces its earlier
            // token while other logins' entries stay.
            tokens.addProperty(EpsApplication.LoginInfoAccessor.getLoginName(), token);
            SharedPreferences preferences = client.preferencesHolder.getSharedPreferences();
            String serialized = gson.toJson(tokens);
            SharedPreferencesCompat.apply(preferences.edit()
                    .putString("peeringTokens", serialized == null ? "" : serialized));
            client.savePeeringStatus(PeeringStatus.AUTH);
            client.eventBus.post(new PeeringStatusEvent());
        } else {
            client.handleError(response);
            client.eventBus.post(new PeeringStatusEvent(0));
        }
    }
}

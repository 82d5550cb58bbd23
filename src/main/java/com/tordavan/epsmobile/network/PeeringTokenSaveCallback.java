package com.tordavan.epsmobile.network;

import android.content.SharedPreferences;

import com.tordavan.epsmobile.EpsApplication;
import com.tordavan.epsmobile.core.model.PeeringStatus;
import com.tordavan.epsmobile.features.login.domain.model.LoginInfo;

import events.PeeringStatusEvent;
import retrofit2.Call;
import retrofit2.Response;
import settings.PreferenceItem;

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
            // The stored tokens are read, the entry for the current login name is set to this
            // token, and the result is written back. The peering status becomes AUTH only after
            // that write is applied.
            com.google.gson.h_2 gson = new com.google.gson.h_2();
            String json = client.preferencesHolder.sharedPreferences.getString("peeringTokens",
                    gson.g(new com.google.gson.n_2()));
            com.google.gson.n_2 tokens = (com.google.gson.n_2) gson.b(com.google.gson.n_2.class, json);
            LoginInfo loginInfo = EpsApplication.loginInfo;
            tokens.g(EpsApplication.LoginInfoAccessor.getLoginName(), token);
            SharedPreferences preferences = client.preferencesHolder.sharedPreferences;
            String serialized = gson.g(tokens);
            PreferenceItem.apply(preferences.edit()
                    .putString("peeringTokens", serialized == null ? "" : serialized));
            client.savePeeringStatus(PeeringStatus.AUTH);
            client.eventBus.post(new PeeringStatusEvent());
        } else {
            client.handleError(response);
            client.eventBus.post(new PeeringStatusEvent(0));
        }
    }
}

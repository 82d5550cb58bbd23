/*
 * Handles a tap on a temperature sensor's star. It either flips the sensor's favorite flag through
 * the fragment's network client, or shows an info dialog saying the favorites limit is reached.
 */
package app.actions;

import android.content.Context;
import android.view.View;

import activitybase.TemperatureFollowupLastFragment;

import android.app.Activity;
import app.ui.DialogHelper;

import com.tordavan.epsmobile.models.global.Device;
import com.tordavan.epsmobile.models.temperature.TemperatureStatement;
import com.tordavan.protection24.R;

import java.util.ArrayList;
import java.util.Collections;

public final class FavoriteToggleListener implements View.OnClickListener {
    public final TemperatureAdapter parent;
    public final TemperatureStatement statement;
    /**
     * TemperatureAdapter sets this to true when the number of favorites has already reached
     * maxFavorites.
     */
    public final boolean allowFavorite;

    public FavoriteToggleListener(TemperatureAdapter adapter, TemperatureStatement condition, boolean i) {
        this.parent = adapter;
        this.statement = condition;
        this.allowFavorite = i;
    }

    /**
     * Take a limit of 3 with 3 sensors starred: allowFavorite is true, so a starred sensor is
     * unstarred and an unstarred one gets the dialog. The callback must be a
     * TemperatureFollowupLastFragment.
     */
    @Override
    public void onClick(View view) {
        // Removing a favorite is always allowed, adding one only while below the limit
        if ((parent.callback != null) && (statement.isFavorite() || !allowFavorite)) {
            long id = statement.getId();
            boolean favorite = !statement.isFavorite();
            TemperatureFollowupLastFragment fragment = (TemperatureFollowupLastFragment) parent.callback;
            fragment.showProgressDialog(null, null);
            // The progress dialog is shown first. Then one Device carrying the sensor id and the
            // flipped flag is sent.
            fragment.networkClient.setTemperatureFavorites(new ArrayList<>(Collections.singletonList(new Device(id, favorite))));
        } else if ((!statement.isFavorite()) && allowFavorite) {
            // This runs for an unstarred sensor at the limit, whether or not a callback is set.
            // The context must be an Activity for the cast.
            Context context = parent.context;
            DialogHelper.showDialog((Activity) context, context.getString(R.string.info),
                    context.getString(R.string.erreur_nb_max_capteurs_favoris), true, context.getString(R.string.ihm_global_ok),
                    null);
        }
    }
}

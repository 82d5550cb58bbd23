/*
 * Toggles a device's favorite flag when its star is clicked. When the device is not yet a favorite
 * and the favorites limit has been reached, it shows an info dialog instead.
 * TemperatureSensorAdapter computes favoriteFlag at bind time as "favorite count >= maxFavorites".
 */
package app.actions;

import android.view.View;

import app.ui.DialogHelper;

import com.tordavan.epsmobile.models.global.Device;
import com.tordavan.protection24.R;

public final class FavoriteClickListener implements View.OnClickListener {
    public final TemperatureSensorAdapter outer;
    public final Device device;
    public final boolean favoriteFlag;
    public final TemperatureSensorAdapter.SensorViewHolder holder;

    public FavoriteClickListener(TemperatureSensorAdapter outer, Device device, boolean favoriteFlag, TemperatureSensorAdapter.SensorViewHolder holder) {
        this.outer = outer;
        this.device = device;
        this.favoriteFlag = favoriteFlag;
        this.holder = holder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        // Removing a favorite is always allowed, while adding one is allowed only below the limit.
        // Example: with maxFavorites 3 and 3 favorites, favoriteFlag is true, so a favorite's star
        // still clears while a non-favorite's star opens the dialog.
        if (this.device.isFavorite() || !this.favoriteFlag) {
            Device device = this.device;
            device.setFavorite(!device.isFavorite());
            this.outer.notifyItemChanged(this.holder.getAdapterPosition());
            // The whole list is refreshed because the new favorite count changes the star color
            // and click result of other rows.
            this.outer.notifyDataSetChanged();
            return;
        }
        if (!this.device.isFavorite() && this.favoriteFlag) {
            // The cast requires the adapter's context to be an AppCompatActivity.
            DialogHelper.showDialog((androidx.appcompat.app.AppCompatActivity) this.outer.context, this.outer.context.getString(R.string.info), this.outer.context.getString(R.string.erreur_nb_max_capteurs_favoris), true, this.outer.context.getString(R.string.ihm_global_ok), null);
        }
    }
}

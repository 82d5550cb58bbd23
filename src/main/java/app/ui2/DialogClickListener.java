/*
 * Holds a host object, a type code and a payload, and casts host and payload by type on each
 * click, so a mismatched pair fails with ClassCastException only when the button is pressed.
 */
package app.ui2;

import android.content.DialogInterface;

import com.tordavan.epsmobile.features.home.data.model.ShuttersState;

import app.devicestest.HomeBaseFragment;

import events.ErrorEvent;

/**
 * Type 0 hands an error event back to a BaseActivity, any other type refreshes the shutters of a HomeBaseFragment.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final Object host;
    public final Object payload;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(final DialogInterface dialog, final int which) {
        switch (type) {
            case 0 -> ((BaseActivity) host).handleWsError((ErrorEvent) payload);
            default -> {
                final HomeBaseFragment homeBaseFragment = (HomeBaseFragment) host;
                final ShuttersState shuttersState = (ShuttersState) payload;
                // The shutters are rebound with the payload state, the fragment's own homepage
                // shutter data and the static network sale.
                homeBaseFragment.getShuttersWidget().bindShutters(homeBaseFragment, shuttersState, homeBaseFragment.getHomepageResponse().getShutter(),
                        HomeBaseFragment.getNetworkSale());
            }
        }
    }

    /**
     * The parameters run host, type, payload, which differs from the field order.
     */
    public DialogClickListener(final Object host, final int type, final Object payload) {
        this.type = type;
        this.host = host;
        this.payload = payload;
    }
}

/*
 * Handles a dialog button by opening the peering screen from the owning fragment's context, then
 * dismissing the dialog.
 */
package app.devicestest;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.tordavan.epsmobile.features.peering.PeeringActivity_;

import androidx.core.app.ActivityCompat;

public final class PeeringDialogListener implements DialogInterface.OnClickListener {

  public final JournalSdCardFragment owner;

  public PeeringDialogListener(JournalSdCardFragment owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    Context context = owner.requireContext();
    Intent intent = new Intent(context, PeeringActivity_.class);
    // From an Activity it starts with request code -1, and a negative code asks for no result
    // back. Any other Context falls back to a plain start.
    if (context instanceof Activity) {
      Activity activity = (Activity) context;
      ActivityCompat.startActivityForResult(activity, intent, -1, null);
    } else {
      context.startActivity(intent);
    }

    dialog.dismiss();
  }
}

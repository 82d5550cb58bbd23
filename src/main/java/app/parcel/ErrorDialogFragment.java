package app.parcel;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Bundle;

import common.Checks;

/**
 * A dialog fragment showing a given dialog, or an empty alert dialog when none is set.
 */
public final class ErrorDialogFragment extends DialogFragment {

  /** The dialog to be shown */
  public Dialog mDialog = null;

  /** The dialog created when no dialog is set */
  public AlertDialog mFallbackDialog = null;

  /** An optional cancellation listener */
  public DialogInterface.OnCancelListener mCancelListener = null;

  public ErrorDialogFragment() {
    // do nothing
  }

  @Override
  public final void onCancel(DialogInterface dialog) {
    // Cancellation is forwarded only when a listener is set.
    DialogInterface.OnCancelListener cancelListener = mCancelListener;
    if (cancelListener != null) {
      cancelListener.onCancel(dialog);
    }
  }

  @Override
  public final Dialog onCreateDialog(Bundle savedInstanceState) {
    // A set mDialog is returned as is. Otherwise the fragment stops showing its own dialog window,
    // and one empty AlertDialog is created once and reused on later calls.
    Dialog dialog = mDialog;
    if (dialog == null) {
      setShowsDialog(false);
      if (mFallbackDialog == null) {
        Activity activity = getActivity();
        // The fallback dialog needs an attached activity, and this check fails when there is none.
        Checks.checkNotNull(activity);
        mFallbackDialog = new AlertDialog.Builder(activity).create();
      }
      dialog = mFallbackDialog;
    }
    return dialog;
  }

  @Override
  public final void show(FragmentManager manager, String tag) {
    super.show(manager, tag);
  }
}

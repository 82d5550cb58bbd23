/*
 * Builds and shows alert dialogs. showDialog forwards to showConfirmDialog with no negative
 * button, and showShutterAllowanceDialog shows an inflated layout whose text depends on a shutter
 * count.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.tordavan.protection24.R;
import com.zalverel.rasel.rdxTextView.BbCodeConverter;


public final class DialogHelper {

	@Nullable
	public static AlertDialog showDialog(@Nullable Activity activity,
								@Nullable String title,
								@Nullable String message,
								boolean cancelable,
								@NonNull String positiveButton,
								@Nullable DialogInterface.OnClickListener onClickListener) {
		// Passing null as the negative label means showConfirmDialog adds only the positive
		// button.
		return showConfirmDialog(activity, title, message, cancelable, positiveButton, onClickListener, null, null);
	}

	@Nullable
	public static AlertDialog showConfirmDialog(@Nullable Activity activity,
									  @Nullable String title,
									  @Nullable String message,
									  boolean cancelable,
									  @NonNull String positiveButton,
									  @Nullable DialogInterface.OnClickListener onClickPositiveListener,
									  @Nullable String negativeButton,
									  @Nullable DialogInterface.OnClickListener onClickNegativeListener) {

		// Nothing is built when the activity is missing or finishing, and the caller then gets
		// null instead of a dialog, so every caller must handle a null result.
		if (activity != null && !activity.isFinishing()) {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle(title);
			// The message is converted by BbCodeConverter.bbCodeToSpanned before display rather
			// than set as plain text.
			builder.setMessage(BbCodeConverter.bbCodeToSpanned(message));
			builder.setCancelable(cancelable);
			builder.setPositiveButton(positiveButton, onClickPositiveListener);
			// A null or empty negative label leaves only the positive button, and the negative
			// listener is then ignored.
			if (!TextUtils.isEmpty(negativeButton)) {
				builder.setNegativeButton(negativeButton, onClickNegativeListener);
			}
			AlertDialog alertDialog = builder.create();
			alertDialog.show();
			return alertDialog;
		} else {
			return null;
		}
	}

	public static void showShutterAllowanceDialog(@NonNull Context context,
												  int shuttersClosed,
												  @NonNull DialogInterface.OnClickListener onClickListener) {
		View contentView = View.inflate(context, R.layout.dialog_shutter_allowance, null);
		TextView contentTextView = contentView.findViewById(R.id.shutter_dialog_message);
		// shuttersClosed only selects the plural form of the message; it is not passed as a format
		// argument.
		contentTextView.setText(
			context.getResources().getQuantityString(R.plurals.ihm_toul_open_ok_desc, shuttersClosed));
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setView(contentView);
		// The single button is the negative one, so onClickListener receives
		// DialogInterface.BUTTON_NEGATIVE as its which argument.
		builder.setNegativeButton(context.getString(R.string.ihm_global_terminer), onClickListener);
		builder.show();
	}
}

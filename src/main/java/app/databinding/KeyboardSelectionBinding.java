package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordavan.protection24.R;
import com.google.android.gms.internal.measurement.w0_2;

import viewbinding.ViewBinding;

/**
 * Keeps only the three container views. bind() checks that the labels and icons exist but does not
 * store them.
 */
public final class KeyboardSelectionBinding implements ViewBinding {
       public final LinearLayout remoteContainer;
       public final LinearLayout remoteValidationContainer;
       public final LinearLayout keyboardContainer;

       public KeyboardSelectionBinding(
           LinearLayout keyboardContainer,
           LinearLayout remoteContainer,
           LinearLayout remoteValidationContainer) {
           this.keyboardContainer = keyboardContainer;
           this.remoteContainer = remoteContainer;
           this.remoteValidationContainer = remoteValidationContainer;
        }



        /**
         * Looks up thirteen views under rootView, and the first missing one aborts with a
         * NullPointerException naming its resource. The root must be a RelativeLayout, otherwise
         * the cast throws ClassCastException after every lookup has succeeded.
         */
        public static KeyboardSelectionBinding bind(View rootView) {
                    int id;
                    // Every failed lookup breaks out of this block to the throw below; only the
                    // success path returns from inside it.
                    missingId: {
                    // id is reassigned before each lookup, so the message names the view that was
                    // missing rather than the last one in the list.
                    id = R.id.arrow_icon;
                    final ImageView arrowIcon = (ImageView) w0_2.E(rootView, id);
                    if (arrowIcon == null) {
                        break missingId;
                    }

                    id = R.id.arrow_text;
                    final TextView arrowText = (TextView) w0_2.E(rootView, id);
                    if (arrowText == null) {
                        break missingId;
                    }

                    id = R.id.keyboard_container;
                    final LinearLayout keyboardContainer = (LinearLayout) w0_2.E(rootView, id);
                    if (keyboardContainer == null) {
                        break missingId;
                    }

                    id = R.id.keyboard_container_text;
                    final TextView keyboardContainerText = (TextView) w0_2.E(rootView, id);
                    if (keyboardContainerText == null) {
                        break missingId;
                    }

                    id = R.id.keyboard_icon;
                    final ImageView keyboardIcon = (ImageView) w0_2.E(rootView, id);
                    if (keyboardIcon == null) {
                        break missingId;
                    }

                    id = R.id.remote_container;
                    final LinearLayout remoteContainer = (LinearLayout) w0_2.E(rootView, id);
                    if (remoteContainer == null) {
                        break missingId;
                    }

                    id = R.id.remote_container_text;
                    final TextView remoteContainerText = (TextView) w0_2.E(rootView, id);
                    if (remoteContainerText == null) {
                        break missingId;
                    }

                    id = R.id.remote_icon;
                    final ImageView remoteIcon = (ImageView) w0_2.E(rootView, id);
                    if (remoteIcon == null) {
                        break missingId;
                    }

                    id = R.id.remote_internet_icon;
                    final ImageView remoteInternetIcon = (ImageView) w0_2.E(rootView, id);
                    if (remoteInternetIcon == null) {
                        break missingId;
                    }

                    id = R.id.remote_validation_container;
                    final LinearLayout remoteValidationContainer = (LinearLayout) w0_2.E(rootView, id);
                    if (remoteValidationContainer == null) {
                        break missingId;
                    }

                    id = R.id.remote_validation_container_text;
                    final TextView remoteValidationContainerText = (TextView) w0_2.E(rootView, id);
                    if (remoteValidationContainerText == null) {
                        break missingId;
                    }

                    id = R.id.subtitle;
                    final TextView subtitle = (TextView) w0_2.E(rootView, id);
                    if (subtitle == null) {
                        break missingId;
                    }

                    id = R.id.title;
                    final TextView title = (TextView) w0_2.E(rootView, id);
                    if (title == null) {
                        break missingId;
                    }

                    final RelativeLayout root = (RelativeLayout) rootView;
                    // Arguments follow the constructor's order, keyboard container first, not the
                    // field declaration order.
                    return new KeyboardSelectionBinding(keyboardContainer,
                            remoteContainer, remoteValidationContainer);
                }
                final String missingId = rootView.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
}

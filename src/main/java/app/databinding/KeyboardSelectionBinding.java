/*
 * Holds the three option containers of a keyboard selection screen (a keyboard container, a remote
 * container and a remote-validation container) under a RelativeLayout root. bind requires thirteen
 * child views to be present but keeps only the three containers; the icons, the arrow and the
 * texts are checked and then dropped. A missing child stops the search at that view and throws
 * with its resource name, while a root that is not a RelativeLayout fails at the cast instead.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordavan.protection24.R;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class KeyboardSelectionBinding implements ViewBinding {
       public final LinearLayout remoteContainer;
       public final LinearLayout remoteValidationContainer;
       public final LinearLayout keyboardContainer;

       /**
        * Typed as RelativeLayout so that getRoot can return that narrower type rather than View.
        */
       private final RelativeLayout rootView;

       /**
        * The constructor's argument order differs from the field order: callers pass
        * keyboardContainer before the two remote containers.
        */
       public KeyboardSelectionBinding(RelativeLayout rootView, LinearLayout keyboardContainer,
           LinearLayout remoteContainer,
           LinearLayout remoteValidationContainer) {
           this.rootView = rootView;
           this.keyboardContainer = keyboardContainer;
           this.remoteContainer = remoteContainer;
           this.remoteValidationContainer = remoteValidationContainer;
        }

       @Override
       public RelativeLayout getRoot() {
           return rootView;
       }



        /**
         * Lookups run in alphabetical id order, from arrow_icon to title, and the first null stops
         * the search. For example, a layout lacking both keyboard_icon and title reports
         * keyboard_icon.
         */
        public static KeyboardSelectionBinding bind(View rootView) {
                    int id;
                    // id is reassigned before each lookup, so when a break exits this block it
                    // still holds the id that was not found.
                    missingId: {
                    id = R.id.arrow_icon;
                    // This lookup, like the other text and icon lookups, only proves the view
                    // exists; the view is not stored in the binding.
                    final ImageView arrowIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (arrowIcon == null) {
                        break missingId;
                    }

                    id = R.id.arrow_text;
                    final TextView arrowText = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (arrowText == null) {
                        break missingId;
                    }

                    // One of the three views the binding keeps; the other two are remote_container
                    // and remote_validation_container.
                    id = R.id.keyboard_container;
                    final LinearLayout keyboardContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                    if (keyboardContainer == null) {
                        break missingId;
                    }

                    id = R.id.keyboard_container_text;
                    final TextView keyboardContainerText = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (keyboardContainerText == null) {
                        break missingId;
                    }

                    id = R.id.keyboard_icon;
                    final ImageView keyboardIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (keyboardIcon == null) {
                        break missingId;
                    }

                    id = R.id.remote_container;
                    final LinearLayout remoteContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                    if (remoteContainer == null) {
                        break missingId;
                    }

                    id = R.id.remote_container_text;
                    final TextView remoteContainerText = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (remoteContainerText == null) {
                        break missingId;
                    }

                    id = R.id.remote_icon;
                    final ImageView remoteIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (remoteIcon == null) {
                        break missingId;
                    }

                    id = R.id.remote_internet_icon;
                    final ImageView remoteInternetIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (remoteInternetIcon == null) {
                        break missingId;
                    }

                    id = R.id.remote_validation_container;
                    final LinearLayout remoteValidationContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                    if (remoteValidationContainer == null) {
                        break missingId;
                    }

                    id = R.id.remote_validation_container_text;
                    final TextView remoteValidationContainerText = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (remoteValidationContainerText == null) {
                        break missingId;
                    }

                    id = R.id.subtitle;
                    final TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (subtitle == null) {
                        break missingId;
                    }

                    id = R.id.title;
                    final TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (title == null) {
                        break missingId;
                    }

                    // The cast runs only after all thirteen lookups succeed. A root that is not a
                    // RelativeLayout but has every child therefore throws ClassCastException
                    // rather than the missing-view exception.
                    final RelativeLayout root = (RelativeLayout) rootView;
                    return new KeyboardSelectionBinding(root, keyboardContainer,
                            remoteContainer, remoteValidationContainer);
                }
                // getResourceName gives the id in its package:type/name form for the message.
                final String missingId = rootView.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
}

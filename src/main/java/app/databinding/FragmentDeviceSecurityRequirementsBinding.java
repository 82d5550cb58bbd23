/*
 * Holds direct references to the views of fragment_device_security_requirements. bind looks up
 * each child by id under the given root in a fixed order and passes them, together with the root,
 * to the constructor. The constructor only stores them, and getRoot returns the LinearLayout. The
 * binding has no observers and no mutable state: every field is fixed once bind returns.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.tordavan.protection24.R;

/**
 * View binding of the layout fragment_device_security_requirements: the views its fragment reads.
 */
public final class FragmentDeviceSecurityRequirementsBinding implements ViewBinding {
    /**
     * This is the view bind was called with. bind casts it to LinearLayout, so the layout's root
     * must be one.
     */
    private final LinearLayout rootView;
    public final LottieAnimationView animSuccess;
    public final ImageView biometricsIcon;
    public final CheckedTextView biometricsState;
    public final MaterialButton mainButton;
    public final ImageView peeringIcon;
    public final MaterialButton peeringMoreInfoButton;
    public final CheckedTextView peeringState;
    public final TextView subtitle;
    public final TextView title;

    /**
     * Stores the views without checking them. The null checks live in bind.
     */
    public FragmentDeviceSecurityRequirementsBinding(LinearLayout rootView, LottieAnimationView animSuccess, ImageView biometricsIcon, CheckedTextView biometricsState, MaterialButton mainButton, ImageView peeringIcon, MaterialButton peeringMoreInfoButton, CheckedTextView peeringState, TextView subtitle, TextView title) {
        this.rootView = rootView;
        this.animSuccess = animSuccess;
        this.biometricsIcon = biometricsIcon;
        this.biometricsState = biometricsState;
        this.mainButton = mainButton;
        this.peeringIcon = peeringIcon;
        this.peeringMoreInfoButton = peeringMoreInfoButton;
        this.peeringState = peeringState;
        this.subtitle = subtitle;
        this.title = title;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Looks the views up under rootView in turn; the first one missing throws, naming its id.
     */
    public static FragmentDeviceSecurityRequirementsBinding bind(View rootView) {
        // id is declared outside the labelled block so that, after a break, it still holds the id
        // of the view that was not found.
        int id;
        // Each lookup breaks out of this block on null, and the return runs only when all nine
        // views are found. A partly filled binding is therefore never built.
        missingId: {
            id = R.id.anim_success;
            LottieAnimationView animSuccess = ViewBindings.findChildViewById(rootView, id);
            if (animSuccess == null) {
                break missingId;
            }

            id = R.id.biometrics_icon;
            ImageView biometricsIcon = ViewBindings.findChildViewById(rootView, id);
            if (biometricsIcon == null) {
                break missingId;
            }

            id = R.id.biometrics_state;
            CheckedTextView biometricsState = ViewBindings.findChildViewById(rootView, id);
            if (biometricsState == null) {
                break missingId;
            }

            id = R.id.main_button;
            MaterialButton mainButton = ViewBindings.findChildViewById(rootView, id);
            if (mainButton == null) {
                break missingId;
            }

            id = R.id.peering_icon;
            ImageView peeringIcon = ViewBindings.findChildViewById(rootView, id);
            if (peeringIcon == null) {
                break missingId;
            }

            id = R.id.peering_more_info_button;
            MaterialButton peeringMoreInfoButton = ViewBindings.findChildViewById(rootView, id);
            if (peeringMoreInfoButton == null) {
                break missingId;
            }

            id = R.id.peering_state;
            CheckedTextView peeringState = ViewBindings.findChildViewById(rootView, id);
            if (peeringState == null) {
                break missingId;
            }

            id = R.id.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // If the root is not a LinearLayout, this cast throws ClassCastException instead of
            // the missing-view error below.
            return new FragmentDeviceSecurityRequirementsBinding((LinearLayout) rootView, animSuccess, biometricsIcon, biometricsState, mainButton, peeringIcon, peeringMoreInfoButton, peeringState, subtitle, title);
        }
        // Reached only through a break, so id names exactly one view: the first missing one in
        // lookup order. getResourceName gives its full package:type/entry name, which goes into
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure is a NullPointerException carrying that name, so a layout without, say,
        // R.id.peering_state fails here at bind time rather than later in the fragment.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

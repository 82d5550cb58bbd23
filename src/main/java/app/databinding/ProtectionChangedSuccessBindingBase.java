/*
 * Holds the views of the protection-changed success layout, meaning an image, a button, a title
 * and a subtitle, together with the view model. The view model is assigned by a subclass through
 * setViewModel. The static bind attaches to a view already inflated from that layout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.tordavan.epsmobile.features.protection.view.ProtectionChangedSuccessViewModel;
import com.google.android.material.button.MaterialButton;

public abstract class ProtectionChangedSuccessBindingBase extends ViewDataBinding {

    public static final int bindingIndex;
    public final ImageView imageView;
    public final MaterialButton button;
    public final TextView titleText;
    public final TextView subtitleText;

    static {

        bindingIndex = 0;
    }

    /**
     * Null until a subclass's setViewModel assigns it.
     */
    public ProtectionChangedSuccessViewModel viewModel;

    public ProtectionChangedSuccessBindingBase(Object bindable,
                                               View view, ImageView imageView,
                                               MaterialButton button, TextView titleText,
                                               TextView subtitleText) {
        // The 0 tells ViewDataBinding that a subclass registers no local observable fields.
        super(bindable, view, 0);
        this.imageView = imageView;
        this.button = button;
        this.titleText = titleText;
        this.subtitleText = subtitleText;

    }

    public abstract void setViewModel(ProtectionChangedSuccessViewModel viewModel);

    /**
     * The binding of a view inflated from fragment_protection_changed_success: the view must carry the layout's tag.
     */
    public static ProtectionChangedSuccessBindingBase bind(View view) {
        // Uses the default DataBindingComponent registered with DataBindingUtil.
        return (ProtectionChangedSuccessBindingBase) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, com.tordavan.protection24.R.layout.fragment_protection_changed_success);
    }
}

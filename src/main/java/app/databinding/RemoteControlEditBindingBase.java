/*
 * Holds the views of the remote-control edit layout, meaning an image, a button, a title, and an
 * input field with its layout, together with the view model. The view model is assigned by a
 * subclass through setViewModel. The static bind attaches to a view already inflated from that
 * layout.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.tordavan.epsmobile.features.remotecontrols.views.RemoteControlEditViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class RemoteControlEditBindingBase extends ViewDataBinding {

    public static final int bindingIndex;
    public final ShapeableImageView imageView;
    public final MaterialButton button;
    public final TextView titleText;
    public final TextInputEditText inputField;
    public final TextInputLayout inputLayout;

    static {

        bindingIndex = 0;
    }

    /**
     * Null until a subclass's setViewModel assigns it.
     */
    public RemoteControlEditViewModel viewModel;

    public RemoteControlEditBindingBase(Object bindable,
                                        View view, ShapeableImageView imageView,
                                        MaterialButton button, TextView titleText,
                                        TextInputEditText inputField, TextInputLayout inputLayout) {
        // The 6 tells ViewDataBinding how many local observable fields a subclass may register.
        super(bindable, view, 6);
        this.imageView = imageView;
        this.button = button;
        this.titleText = titleText;
        // inputField and inputLayout are stored as separate references. Reaching one from the
        // other needs no view lookup.
        this.inputField = inputField;
        this.inputLayout = inputLayout;

    }

    public abstract void setViewModel(RemoteControlEditViewModel viewModel);

    /**
     * The binding of a view inflated from fragment_remote_control_edit: the view must carry the layout's tag.
     */
    public static RemoteControlEditBindingBase bind(View view) {
        // Uses the default DataBindingComponent registered with DataBindingUtil.
        return (RemoteControlEditBindingBase) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, com.tordavan.protection24.R.layout.fragment_remote_control_edit);
    }
}

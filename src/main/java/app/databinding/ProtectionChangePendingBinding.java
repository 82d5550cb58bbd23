/*
 * Declares the binding for the fragment_protection_change_pending layout, holding a button, a
 * subtitle text and the view model, with setViewModel left to a concrete subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import com.tordavan.epsmobile.features.protection.view.ProtectionChangePendingViewModel;
import com.google.android.material.button.MaterialButton;

public abstract class ProtectionChangePendingBinding extends androidx.databinding.ViewDataBinding {

    public static final int noId;
    public final MaterialButton button;
    public final TextView subtitle;
    public ProtectionChangePendingViewModel viewModel;

    /**
     * The button and subtitle are stored as given; the subclass passes the views it mapped.
     */
    public ProtectionChangePendingBinding(Object component, View root, MaterialButton button, TextView subtitle) {
        // Zero observable fields are reserved, so the subclass watches no LiveData.
        super(component, root, 0);
        this.button = button;
        this.subtitle = subtitle;
    }

    public abstract void setViewModel(ProtectionChangePendingViewModel viewModel);

    static {
        noId = 0;
    }

    /**
     * The binding of a view inflated from fragment_protection_change_pending: the view must carry the layout's tag.
     */
    public static ProtectionChangePendingBinding bind(View view) {
        return (ProtectionChangePendingBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, com.tordavan.protection24.R.layout.fragment_protection_change_pending);
    }
}

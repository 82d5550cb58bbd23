/*
 * Declares the binding for the fragment_bottom_sheet_add_smartphone layout. It keeps the devices
 * RecyclerView and a view model reference, and leaves setViewModel to a concrete subclass; bind
 * fetches the binding of an inflated view.
 */
package app.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tordavan.epsmobile.features.signo.views.bottomsheets.AddSmartphoneBottomSheetViewModel;

public abstract class AddSmartphoneBottomSheetBinding extends androidx.databinding.ViewDataBinding {

    public static final int noId;
    public final RecyclerView devicesList;
    public AddSmartphoneBottomSheetViewModel viewModel;

    public AddSmartphoneBottomSheetBinding(Object component, View root, RecyclerView recyclerView) {
        // The last argument tells the base class how many observable fields the subclass tracks,
        // here one.
        super(component, root, 1);
        devicesList = recyclerView;
    }

    public abstract void setViewModel(AddSmartphoneBottomSheetViewModel viewModel);

    static {
        noId = 0;
    }

    /**
     * The binding of a view inflated from fragment_bottom_sheet_add_smartphone: the view must carry the layout's tag.
     */
    public static AddSmartphoneBottomSheetBinding bind(View view) {
        return (AddSmartphoneBottomSheetBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, com.tordavan.protection24.R.layout.fragment_bottom_sheet_add_smartphone);
    }
}

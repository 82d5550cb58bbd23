package app.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tordavan.epsmobile.features.signo.views.bottomsheets.AddSmartphoneBottomSheetViewModel;

public abstract class AddSmartphoneBottomSheetBinding extends androidx.databinding.ViewDataBinding {

    public static final int noId;
    public final RecyclerView devicesList;
    public AddSmartphoneBottomSheetViewModel viewModel;

    /**
     * The recyclerView argument becomes devicesList; viewModel stays null until it is assigned.
     */
    public AddSmartphoneBottomSheetBinding(Object component, View root, RecyclerView recyclerView) {
        super(component, root, 1);
        devicesList = recyclerView;
    }

    public abstract void setViewModel(AddSmartphoneBottomSheetViewModel viewModel);

    static {
        noId = 0;
    }
}

/*
 * Declares the data-binding base for a bottom sheet with a device RecyclerView and a done button.
 * A concrete subclass implements setViewModel. The static bind returns the binding already
 * attached to a view inflated from the add-devices layout, so callers reach devicesRecycler and
 * doneButton through one object.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tordavan.epsmobile.features.signo.views.bottomsheets.AddDevicesBottomSheetViewModel;
import com.google.android.material.button.MaterialButton;

public abstract class AddDevicesBottomSheetBindingBase extends ViewDataBinding {

  public static final int viewModelFieldId;

  public AddDevicesBottomSheetViewModel viewModel;

  public final RecyclerView devicesRecycler;

  public final MaterialButton doneButton;

  static {
    viewModelFieldId = 0;
  }

  public AddDevicesBottomSheetBindingBase(Object bindingComponent, View root_,
      RecyclerView devicesRecycler, MaterialButton doneButton) {
    // The 4 passed to ViewDataBinding is the number of local slots the subclass may use to observe
    // LiveData or observable fields.
    super(bindingComponent, root_, 4);
    this.devicesRecycler = devicesRecycler;
    this.doneButton = doneButton;
  }

  public abstract void setViewModel(AddDevicesBottomSheetViewModel viewModel);

  /**
   * The binding of a view inflated from fragment_bottom_sheet_add_devices: the view must carry the layout's tag.
   */
  public static AddDevicesBottomSheetBindingBase bind(View view) {
      return (AddDevicesBottomSheetBindingBase) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, com.tordavan.protection24.R.layout.fragment_bottom_sheet_add_devices);
  }
}

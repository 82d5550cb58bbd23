/*
 * Binds an appointment error view to an AppointmentErrorViewModel. Three LiveData values (title
 * text, subtitle text and appointment status) feed two text views and the visibility of the
 * secondary button and the animation. Two click listeners pass button taps to the view model.
 * onFieldChange, setViewModel and invalidateAll each set bits in mDirtyFlags and ask for a rebind.
 * executeBindings then takes and clears those bits under the lock and updates only the views that
 * their masks select.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickListener;

import com.airbnb.lottie.LottieAnimationView;
import com.tordavan.epsmobile.core.model.AppointmentStatus;
import com.tordavan.epsmobile.features.appointment.views.AppointmentErrorViewModel;
import com.tordavan.protection24.R;
import com.google.android.material.button.MaterialButton;

public final class AppointmentErrorBinding2 extends AppointmentErrorBinding implements ClickListener.ClickCallback {
  // dirty flag
  public long mDirtyFlags = -1L;

  /**
   * Built once in the constructor with id 1 and set on primaryButton. mCallback2 uses id 2 on
   * secondaryButton, and onClick tells the two apart by that id.
   */
  public final ClickListener mCallback1;

  public final ClickListener mCallback2;

  public AppointmentErrorBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // mapBindings walks the inflated tree and fills a six-slot array with the views that carry
    // binding tags. The private constructor then casts each slot to its view type.
    this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null));
  }
  private AppointmentErrorBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(root
      , (TextView) bindings[2]
      , (TextView) bindings[1]
      , (LottieAnimationView) bindings[3]
      , (MaterialButton) bindings[4]
      , (MaterialButton) bindings[5]
      , bindingComponent
      );
    this.primaryButton.setTag(null);
    this.secondaryButton.setTag(null);
    ((RelativeLayout) bindings[0]).setTag(null);
    this.animationView.setTag(null);
    this.titleView.setTag(null);
    this.subtitleView.setTag(null);
    // Tagging the root with this binding lets the binding be found again from the view.
    root.setTag(R.id.dataBinding, this);
    // listeners
    mCallback1 = new ClickListener(this, 1);
    mCallback2 = new ClickListener(this, 2);
    invalidateAll();
  }

  @Override
  public final void onClick(View callbackArg_0, int sourceId) {
    // sourceId 1 comes from primaryButton and calls exitAppointment, and 2 comes from
    // secondaryButton and calls cancelAppointment. Any other id, or a null view model, does
    // nothing.
    if (sourceId != 1) {
      if (sourceId == 2) {
        AppointmentErrorViewModel viewModel = this.viewModel;
        if (viewModel != null) {
          viewModel.cancelAppointment();
        }
      }
    } else {
      AppointmentErrorViewModel viewModel = this.viewModel;
      if (viewModel != null) {
        viewModel.exitAppointment();
      }
    }
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    // The flags are copied and cleared under the lock. A change that lands while bindings run
    // therefore sets fresh bits and gets its own later pass instead of being lost.
    synchronized (this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0L;
    }
    AppointmentErrorViewModel viewModel = this.viewModel;
    String viewModelTitleText = null;
    String viewModelSubtitleText = null;
    boolean statusNoDefect = false;
    boolean statusAlreadySet = false;

    // Each inner mask is the field's own bit plus 8 and 0x10, so a new view model or a full rebind
    // re-reads everything. Example: a subtitle change alone gives 0x2, which matches 0x1a but not
    // 0x19 or 0x1c, so only the subtitle is read.
    if ((dirtyFlags & 0x1fL) != 0L) {
        if ((dirtyFlags & 0x19L) != 0L) {
            androidx.lifecycle.LiveData viewModelTitleText1;
            if (viewModel != null) {
                // read viewModel.getTitleText()
                viewModelTitleText1 = viewModel.getTitleText();
            } else {
                viewModelTitleText1 = null;
            }
            // Registering under local id 0 moves the observer onto the current LiveData, or drops
            // it when that is null. Later title changes then come back through onFieldChange.
            updateLiveDataRegistration(0, viewModelTitleText1);
            if (viewModelTitleText1 != null) {
                viewModelTitleText = (String) viewModelTitleText1.getValue();
            }
        }
        if ((dirtyFlags & 0x1aL) != 0L) {
            androidx.lifecycle.LiveData viewModelSubtitleText1;
            if (viewModel != null) {
                // read viewModel.getSubtitleText()
                viewModelSubtitleText1 = viewModel.getSubtitleText();
            } else {
                viewModelSubtitleText1 = null;
            }
            updateLiveDataRegistration(1, viewModelSubtitleText1);
            if (viewModelSubtitleText1 != null) {
                viewModelSubtitleText = (String) viewModelSubtitleText1.getValue();
            }
        }
        if ((dirtyFlags & 0x1cL) != 0L) {
            androidx.lifecycle.MutableLiveData<AppointmentStatus> viewModelAppointmentStatus;
            if (viewModel != null) {
                // read viewModel.getAppointmentStatus()
                viewModelAppointmentStatus = viewModel.getAppointmentStatus();
            } else {
                viewModelAppointmentStatus = null;
            }
            updateLiveDataRegistration(2, viewModelAppointmentStatus);
            AppointmentStatus appointmentStatus;
            if (viewModelAppointmentStatus != null) {
                appointmentStatus = viewModelAppointmentStatus.getValue();
            } else {
                appointmentStatus = null;
            }
            Object status = null;
            if (appointmentStatus != null) {
                status = appointmentStatus.getStatus();
            }
            statusNoDefect = status == AppointmentStatus.Status.NO_DEFECT;
            statusAlreadySet = status == AppointmentStatus.Status.APPOINTMENT_ALREADY_SET;
        }
    }
    // Listeners are attached only on a full rebind. They stay in place across later passes because
    // the ClickListener objects never change.
    if ((dirtyFlags & 0x10L) != 0L) {
        this.primaryButton.setOnClickListener(mCallback1);
        this.secondaryButton.setOnClickListener(mCallback2);
    }
    // secondaryButton receives true only for APPOINTMENT_ALREADY_SET and animationView only for
    // NO_DEFECT. A null view model, LiveData or value leaves status null, so both receive false.
    if ((dirtyFlags & 0x1cL) != 0L) {
        com.tordavan.epsmobile.features.common.views.AvatarViewsKt.setVisible(this.secondaryButton, statusAlreadySet);
        com.tordavan.epsmobile.features.common.views.AvatarViewsKt.setVisible(this.animationView, statusNoDefect);
    }
    if ((dirtyFlags & 0x1aL) != 0L) {
        TextViewBindingAdapter.setText(this.titleView, viewModelSubtitleText);
    }
    if ((dirtyFlags & 0x19L) != 0L) {
        TextViewBindingAdapter.setText(this.subtitleView, viewModelTitleText);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // 0x10 requests the one-time listener setup
      mDirtyFlags = 16L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    boolean changed = false;
    // localFieldId is the slot used in updateLiveDataRegistration: 0 for title, 1 for subtitle and
    // 2 for status, each mapped to its own dirty bit. Only fieldId 0, which a LiveData observer
    // reports for a value change, marks anything dirty.
    if (localFieldId != 0) {
      if (localFieldId != 1) {
        if (localFieldId != 2) {
          return false;
        }
        return onChangeViewModelAppointmentStatus(fieldId);
      }
      return onChangeViewModelSubtitleText(fieldId);
    }
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 1L;
        changed = true;
      }
    }
    return changed;
  }

  @Override
  public final void setViewModel(AppointmentErrorViewModel viewModel) {
    // Setting bit 8 makes the next pass re-read and re-register all three LiveData from the new
    // model. A null model leaves both texts null and both visibility flags false.
    this.viewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 8L;
    }
    notifyPropertyChanged(5);
    requestRebind();
  }

  public final boolean onChangeViewModelAppointmentStatus(int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 4L;
        return true;
      }
    }
    return false;
  }

  public final boolean onChangeViewModelSubtitleText(int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 2L;
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
      if (5 == variableId) {
          setViewModel((AppointmentErrorViewModel) variable);
          return true;
      }
      return false;
  }
}

/*
 * Connects an appointment screen's confirm and cancel buttons to an AppointmentViewModel. The
 * constructor finds the views, and two ClickListener instances route taps through onClick to the
 * view model. executeBindings attaches those listeners to the buttons. Setters and invalidateAll
 * record pending work as bits in dirtyFlags under the object lock, and executeBindings takes and
 * clears them. The view model is read at click time, so replacing it needs no view update.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import callback.ClickListener;
import com.tordavan.epsmobile.features.appointment.views.AppointmentViewModel;
import com.tordavan.protection24.R;
import com.google.android.material.button.MaterialButton;

public final class AppointmentBinding extends AppointmentActionsBindingBase implements ClickListener.ClickCallback {
    /**
     * Maps the ids of views that have no binding expression to their slots in the array built by
     * mapBindings: title to 3, subtitle to 4, anim to 5.
     */
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    public long dirtyFlags = -1L;
    public final ClickListener firstCallback;
    public final ClickListener secondCallback;

    static {
        VIEWS_WITH_IDS.put(R.id.title, 3);
        VIEWS_WITH_IDS.put(R.id.subtitle, 4);
        VIEWS_WITH_IDS.put(R.id.anim, 5);
    }

    public AppointmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // mapBindings fills six slots: slot 0 is the root layout, and slots 1 and 2 are the two
        // buttons.
        this(bindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 6, null, VIEWS_WITH_IDS));
    }

    private AppointmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(view, (MaterialButton) bindings[1], (MaterialButton) bindings[2], bindingComponent);
        this.confirmButton.setTag(null);
        this.cancelButton.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        // The numbers 1 and 2 come back as sourceId in onClick, which is how one handler tells the
        // two buttons apart.
        firstCallback = new ClickListener(this, 1);
        secondCallback = new ClickListener(this, 2);
        // Replaces the all-ones start value of dirtyFlags with bit 2 alone, so the first
        // executeBindings attaches the listeners.
        invalidateAll();
    }

    @Override
    public final void onClick(View view, int sourceId) {
        // Each case does nothing while no view model is set, so taps before setViewModel are
        // dropped.
        switch (sourceId) {
            case 1: {
                AppointmentViewModel viewModel = this.mViewModel;
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.addToCalendar();
                }
                break;
            }
            case 2: {
                AppointmentViewModel viewModel = this.mViewModel;
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.exitAppointment();
                }
                break;
            }
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlagsLocal = 0;
        synchronized(this) {
            dirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0;
        }
        // Only invalidateAll sets bit 2; bit 1 from setViewModel causes no view work here.
        if ((dirtyFlagsLocal & 2) != 0) {
            this.confirmButton.setOnClickListener(firstCallback);
            this.cancelButton.setOnClickListener(secondCallback);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setViewModel(AppointmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (5 == variableId) {
            setViewModel((AppointmentViewModel) variable);
            return true;
        }
        return false;
    }
}

/*
 * Connects the appointment-cancel layout to an AppointmentCancelViewModel through a
 * mark-then-apply cycle. setViewModel, or setVariable with id 5, stores the model, sets a dirty
 * bit and calls requestRebind, which leads to executeBindings; that method takes and clears the
 * bits under the lock before it writes any view. The confirm button's clicks go to the one
 * ClickListener made in the constructor, which routes them to onClick. The model is read again at
 * click time, so a model swapped in later is the one that receives the click.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.tordavan.epsmobile.features.appointment.views.AppointmentCancelViewModel;
import com.tordavan.protection24.R;
import com.google.android.material.button.MaterialButton;

import callback.ClickListener;

/**
 * Binding for the appointment-cancel screen. It shows viewModel.getSubtitle() in messageText and calls
 * viewModel.exit() when confirmButton is clicked. Bit 0x1 marks a new viewModel and 0x2 the first
 * pass.
 */
public final class AppointmentCancelBindingImpl extends AppointmentCancelBinding2 implements ClickListener.ClickCallback {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.title, 3);
        // Slots 3 and 4 hold views found only by id; slots 1 and 2 go to the base constructor, and
        // slot 0 is the root.
        sViewsWithIds.put(R.id.anim, 4);
    }
    // variables
    public final ClickListener mCallback1;

    public AppointmentCancelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 5 is the slot count: root 0, bound views 1 and 2, id-only views 3 and 4.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private AppointmentCancelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (MaterialButton) bindings[2]
            , (TextView) bindings[1]
            );
        // views that are only looked up by id
        LottieAnimationView anim = (LottieAnimationView) bindings[4];
        TextView title = (TextView) bindings[3];
        this.confirmButton.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        this.messageText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // listeners
        mCallback1 = new ClickListener(this, 1);
        // Called last, after mCallback1 exists, because the first pass attaches that listener to
        // confirmButton.
        invalidateAll();
    }

    // callback impls
    @Override
    public final void onClick(View callbackArg_0, int sourceId) {
        // localize variables for thread safety
        // viewModel
        AppointmentCancelViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        // A click that comes before any view model is set is ignored rather than failing.
        if (viewModelJavaLangObjectNull) {
            viewModel.exit();
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The bits are copied and zeroed inside the lock, so a setViewModel during this pass
            // sets a fresh bit for the next pass instead of having it erased here.
            mDirtyFlags = 0L;
        }
        AppointmentCancelViewModel viewModel = this.viewModel;
        // 0x3 covers both bits, so the subtitle is read again on the first pass (0x2) or after a
        // new model (0x1). With a null model, messageText gets null.
        long viewModelDirtyFlags = 0x3L & dirtyFlags;
        // read viewModel.getSubtitle()
        java.lang.String messageTextSubtitle = viewModelDirtyFlags != 0L && viewModel != null ? viewModel.getSubtitle() : null;
        // The listener is attached only on the first pass; a later model change (0x1 alone) leaves
        // it in place.
        if ((dirtyFlags & 0x2L) != 0L) {
            this.confirmButton.setOnClickListener(mCallback1);
        }
        if (viewModelDirtyFlags != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageText, messageTextSubtitle);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so the subtitle is read once per pass: a change inside the model
        // shows only after the model is set again or the binding is invalidated.
        return false;
    }

    @Override
    public final void setViewModel(AppointmentCancelViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Id 5 is the same id that setVariable accepts for the view model.
        notifyPropertyChanged(5);
        requestRebind();
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (5 == variableId) {
            setViewModel((AppointmentCancelViewModel) variable);
            return true;
        }
        // Any other id returns false, so the caller learns the variable was not taken.
        return false;
    }
}

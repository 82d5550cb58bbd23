/*
 * Two-way binds a root warning screen to its view model's mutableLoading LiveData and sends two
 * clicks to its mutableAction LiveData. On each data pass, executeBindings sets riskSwitch's
 * checked state and acceptButton's enabled state from mutableLoading. Toggling the switch runs
 * riskSwitchListener, which writes the new state back into mutableLoading; the slot 0 observer
 * then calls onFieldChange and schedules the next pass. The listeners are attached only on a full
 * rebind, which invalidateAll starts from the constructor.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.airbnb.lottie.LottieAnimationView;
import com.tordavan.epsmobile.features.root.views.RootWarningViewModel;
import com.tordavan.protection24.R;
import com.google.android.material.button.MaterialButton;

import callback.ClickListener;

public final class RootWarningBinding extends RootWarningBindingBase implements ClickListener.ClickCallback {

    public static final SparseIntArray viewIndices;
    /**
     * Created before invalidateAll, so it exists when the first full rebind attaches it to the
     * switch.
     */
    public final RiskSwitchListener riskSwitchListener;
    // Bit 0: observed LiveData changed, bit 1: view model set, bit 2: full rebind.
    public long dirtyFlags;
    public final ClickListener moreInfoListener;
    public final ClickListener acceptListener;

    public RootWarningBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root, the three tagged views in 1 to 3, and the three views from
        // viewIndices in 4 to 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIndices));
    }

    private RootWarningBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (SwitchCompat) bindings[2], (MaterialButton) bindings[3], (TextView) bindings[1]);
        this.riskSwitchListener = new RiskSwitchListener();
        this.dirtyFlags = -1L;
        LottieAnimationView lottieAnimationView = (LottieAnimationView) bindings[6];
        TextView textView = (TextView) bindings[5];
        TextView textView2 = (TextView) bindings[4];
        this.riskSwitch.setTag(null);
        this.acceptButton.setTag(null);
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        linearLayout.setTag(null);

        this.moreInfoText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Ids 1 and 2 let onClick tell the more-info text from the accept button.
        this.moreInfoListener = new ClickListener(this, 1);
        this.acceptListener = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        RootWarningViewModel rootWarningViewModel = this.viewModel;
        boolean z = false;
        // A missing view model or a null value unboxes to false, which unchecks the switch and
        // disables the accept button.
        if ((dirty & 7) != 0) {
            MutableLiveData<Boolean> mutableLoading = rootWarningViewModel != null ? rootWarningViewModel.mutableLoading : null;
            updateLiveDataRegistration(0, mutableLoading);
            z = ViewDataBinding.safeUnbox(mutableLoading != null ? mutableLoading.getValue() : null);
        }
        if ((dirty & 7) != 0) {
            // The adapter only calls setChecked when the state differs, so a value the switch
            // wrote back does not toggle it again. For example, checking the switch stores true,
            // and the rebind finds the switch already checked and only enables acceptButton.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.riskSwitch, z);
            this.acceptButton.setEnabled(z);
        }
        if ((dirty & 4) != 0) {
            // Installs a checked-change listener that calls riskSwitchListener.onChange on each
            // toggle; the null means no extra OnCheckedChangeListener.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.riskSwitch, null, this.riskSwitchListener);
            this.acceptButton.setOnClickListener(this.acceptListener);
            this.moreInfoText.setOnClickListener(this.moreInfoListener);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the mutableLoading registration, with field id 0 sets the data bit.
        if (localFieldId != 0) {
            return false;
        }
        MutableLiveData viewModelMutableLoading = (MutableLiveData) object;
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    public final void setViewModel(RootWarningViewModel viewModel) {
        // The new view model is seen by the rebind requested below; notifyPropertyChanged uses id
        // 5, the same id setVariable takes.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(5);
        requestRebind();
    }

    @Override
    public final void onClick(View view, int i) {
        if (i != 1) {
            if (i == 2) {
                // Id 2 is the accept button: it posts VALIDATE_ACCEPT_RISKS and then null.
                // Observers active at that moment receive the action, while an observer that
                // subscribes later reads null and does not replay it.
                RootWarningViewModel rootWarningViewModel = this.viewModel;
                if (rootWarningViewModel != null) {
                    MutableLiveData<RootWarningViewModel.Action> action = rootWarningViewModel.mutableAction;
                    action.setValue(RootWarningViewModel.Action.VALIDATE_ACCEPT_RISKS);
                    action.setValue(null);
                    return;
                }
                return;
            }
            return;
        }
        // Id 1 is the more-info text. It first sets mutableLoading to false, which on the next
        // pass unchecks the switch and disables acceptButton. It then posts MORE_INFO followed by
        // null, in the same way as the accept button.
        RootWarningViewModel rootWarningViewModel2 = this.viewModel;
        if (rootWarningViewModel2 != null) {
            MutableLiveData<Boolean> loading = rootWarningViewModel2.mutableLoading;
            loading.setValue(Boolean.FALSE);
            MutableLiveData<RootWarningViewModel.Action> action = rootWarningViewModel2.mutableAction;
            action.setValue(RootWarningViewModel.Action.MORE_INFO);
            action.setValue(null);
        }
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIndices = sparseIntArray;
        sparseIntArray.put(R.id.title, 4);
        sparseIntArray.put(R.id.subtitle, 5);
        sparseIntArray.put(R.id.anim_error, 6);
    }

    // Writes the switch state back into the view model.
    private class RiskSwitchListener implements InverseBindingListener {
        @Override
        public final void onChange() {
            // Reads the switch after the toggle; with no view model or no LiveData, the new state
            // is dropped and nothing is written.
            boolean riskSwitchIsChecked = RootWarningBinding.this.riskSwitch.isChecked();
            RootWarningViewModel rootWarningViewModel = RootWarningBinding.this.viewModel;
            if (rootWarningViewModel != null) {
                MutableLiveData<Boolean> mutableLoading = rootWarningViewModel.mutableLoading;
                if (mutableLoading != null) {
                    mutableLoading.setValue(riskSwitchIsChecked);
                }
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id other than 5 returns false and leaves the view model as it was.
        if (5 == variableId) {
            setViewModel((RootWarningViewModel) variable);
            return true;
        }
        return false;
    }
}

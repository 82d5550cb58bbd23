/*
 * Binds a keyboard-code result screen to two view models. KeyboardCodeActivityViewModel decides
 * which views are visible through its loading flag. KeyboardCodeSuccessViewModel supplies the
 * description text and receives the three button taps. Each setter marks its own bit in dirtyFlags
 * under the object lock and asks for a rebind. executeBindings snapshots and clears those bits and
 * recomputes only the values behind the set bits. Nothing is observed, since onFieldChange always
 * returns false, so a changed loading flag or title shows only after a setter call or
 * invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickListener;
import com.tordavan.epsmobile.features.common.views.AvatarViewsKt;
import com.tordavan.epsmobile.features.keyboardcodes.views.KeyboardCodeActivityViewModel;
import com.tordavan.epsmobile.features.keyboardcodes.views.KeyboardCodeSuccessViewModel;
import com.tordavan.protection24.R;
import com.google.android.material.button.MaterialButton;

public final class KeyboardCodeSuccessBinding extends KeyboardCodeResultBindingBase implements ClickListener.ClickCallback {
    public static final SparseIntArray VIEWS_WITH_IDS;
    public final ClickListener firstCallback;
    /**
     * Bits: 1 means the activity view model was set, 2 means the success view model was set, and 4
     * means a full refresh including the click listeners.
     */
    public long dirtyFlags;
    /**
     * Held here rather than in the base class, and shown or hidden together with the loading flag.
     */
    public final LinearLayout avatarLayout;
    public final ClickListener secondCallback;
    public final ClickListener thirdCallback;

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.anim, 7);
    }

    public KeyboardCodeSuccessBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 8, null, VIEWS_WITH_IDS));
    }

    private KeyboardCodeSuccessBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (MaterialButton) bindings[6], (MaterialButton) bindings[4], (MaterialButton) bindings[5], (TextView) bindings[2], (TextView) bindings[1]);
        // All bits stay set until invalidateAll at the end of the constructor narrows them to 4.
        dirtyFlags = -1L;
        this.doneButton.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        this.avatarLayout = (LinearLayout) bindings[3];
        this.avatarLayout.setTag(null);
        this.shareButton.setTag(null);
        this.closeButton.setTag(null);
        this.codeText.setTag(null);
        this.descriptionText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Callback ids map to buttons as follows, matching the listener assignments in
        // executeBindings: 3 is done, 1 is share and 2 is close.
        firstCallback = new ClickListener(this, 3);
        secondCallback = new ClickListener(this, 1);
        thirdCallback = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public final void onClick(View view, int sourceId) {
        // Done and share taps both end in onFinishedClicked, and the close tap ends in
        // onEnableAlarmClicked. Each tap is dropped while no success view model is set.
        switch (sourceId) {
            case 1: {
                KeyboardCodeSuccessViewModel successViewModel = this.successViewModel;
                boolean successViewModelJavaLangObjectNull = (successViewModel) != (null);
                if (successViewModelJavaLangObjectNull) {
                    successViewModel.onFinishedClicked();
                }
                break;
            }
            case 2: {
                KeyboardCodeSuccessViewModel successViewModel = this.successViewModel;
                boolean successViewModelJavaLangObjectNull = (successViewModel) != (null);
                if (successViewModelJavaLangObjectNull) {
                    successViewModel.onEnableAlarmClicked();
                }
                break;
            }
            case 3: {
                KeyboardCodeSuccessViewModel successViewModel = this.successViewModel;
                boolean successViewModelJavaLangObjectNull = (successViewModel) != (null);
                if (successViewModelJavaLangObjectNull) {
                    successViewModel.onFinishedClicked();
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
        KeyboardCodeActivityViewModel activityViewModel = this.activityViewModel;
        KeyboardCodeSuccessViewModel successViewModel = this.successViewModel;
        boolean activityViewModelIsLoadingView = false;
        String successViewModelTitle = null;
        boolean activityViewModelIsLoadingViewNot = false;
        // 5 is 4 | 1, so the loading flag is read on a full refresh or a new activity view model.
        // With no activity view model the flag stays false: the done button gets true and the
        // other three views get false.
        if ((dirtyFlagsLocal & 5) != 0) {
            if ((activityViewModel) != (null)) {
                activityViewModelIsLoadingView = activityViewModel.isLoading();
            }
            activityViewModelIsLoadingViewNot = !(activityViewModelIsLoadingView);
        }
        // 6 is 4 | 2, so the title is read on a full refresh or a new success view model. It stays
        // null when there is none.
        if ((dirtyFlagsLocal & 6) != 0) {



            if ((successViewModel) != (null)) {
                successViewModelTitle = successViewModel.getTitle();
            }
        }
        if ((dirtyFlagsLocal & 4) != 0) {

            this.doneButton.setOnClickListener(firstCallback);
            this.shareButton.setOnClickListener(secondCallback);
            this.closeButton.setOnClickListener(thirdCallback);
        }
        if ((dirtyFlagsLocal & 5) != 0) {

            // The done button gets the opposite flag to the avatar layout, share button and code
            // text, so exactly one of the two groups is passed true.
            AvatarViewsKt.setVisible(this.doneButton, activityViewModelIsLoadingViewNot);
            AvatarViewsKt.setVisible(this.avatarLayout, activityViewModelIsLoadingView);
            AvatarViewsKt.setVisible(this.shareButton, activityViewModelIsLoadingView);
            AvatarViewsKt.setVisible(this.codeText, activityViewModelIsLoadingView);
        }
        if ((dirtyFlagsLocal & 6) != 0) {

            TextViewBindingAdapter.setText(this.descriptionText, successViewModelTitle);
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
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setActivityViewModel(KeyboardCodeActivityViewModel ActivityViewModel) {
        this.activityViewModel = ActivityViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Variable id 1 here and 5 in setSuccessViewModel are the ids that setVariable dispatches
        // on.
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public final void setSuccessViewModel(KeyboardCodeSuccessViewModel SuccessViewModel) {
        this.successViewModel = SuccessViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (1 == variableId) {
            setActivityViewModel((KeyboardCodeActivityViewModel) variable);
            return true;
        }
        if (5 == variableId) {
            setSuccessViewModel((KeyboardCodeSuccessViewModel) variable);
            return true;
        }
        return false;
    }
}

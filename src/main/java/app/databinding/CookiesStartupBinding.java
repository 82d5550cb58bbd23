/*
 * Connects the cookies startup screen's four buttons to a CookiesStartupViewModel. The constructor
 * maps the views, gives each button a ClickListener with its own callback id, and calls
 * invalidateAll, whose bit 0x2 makes executeBindings attach the listeners. Clicks return through
 * onClick, which reads the view model at click time, so setViewModel only stores it and flags bit
 * 0x1.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import callback.ClickListener;

import com.airbnb.lottie.LottieAnimationView;
import com.tordavan.epsmobile.features.cookies.views.CookiesStartupViewModel;
import com.tordavan.protection24.R;
import com.google.android.material.button.MaterialButton;

public final class CookiesStartupBinding extends CookiesStartupBindingBase implements ClickListener.ClickCallback {

    /**
     * Ids of views with no binding expression and their slots in the bindings array; slots 0 to 4
     * hold the root and the four buttons.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;
    public final ClickListener mboundView41;
    public final ClickListener mboundView21;
    public final ClickListener mboundView51;
    public final ClickListener mboundView31;

    static {
      sViewsWithIds.put(R.id.cookies_image, 5);
      sViewsWithIds.put(R.id.description, 6);
      sViewsWithIds.put(R.id.buttons_holder, 7);
    }

    public CookiesStartupBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private CookiesStartupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (MaterialButton) bindings[4], (LottieAnimationView) bindings[5],
                (MaterialButton) bindings[2], (MaterialButton) bindings[1], (MaterialButton) bindings[3]);
        LinearLayout buttonsHolder = (LinearLayout) bindings[7];
        TextView description = (TextView) bindings[6];
        // Clearing the tags removes the markers data binding left on bound views, once mapBindings
        // has found them.
        acceptButton.setTag(null);
        cancelButton.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        moreButton.setTag(null);
        rejectButton.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Callback ids: 1 goes to the more button, 2 to cancel, 3 to reject and 4 to accept, as
        // paired in executeBindings.
        mboundView41 = new ClickListener(this, 2);
        mboundView21 = new ClickListener(this, 3);
        mboundView51 = new ClickListener(this, 1);
        mboundView31 = new ClickListener(this, 4);
        invalidateAll();
    }

    // Forwards each button's click to the view model by callback id
    @Override
    public final void onClick(View view, int sourceId) {
        // Id 1 calls openLegals, 2 openSettings, 3 refuseCookies and 4 acceptCookies; any other id
        // is ignored, and with no view model set a click does nothing.
        if (sourceId != 1) {
            if (sourceId != 2) {
                if (sourceId != 3) {
                    if (sourceId == 4) {
                        CookiesStartupViewModel viewModel = this.viewModel;
                        if (viewModel != null) {
                            viewModel.acceptCookies();
                        }
                    }
                } else {
                    CookiesStartupViewModel viewModel = this.viewModel;
                    if (viewModel != null) {
                        viewModel.refuseCookies();
                    }
                }
            } else {
                CookiesStartupViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.openSettings();
                }
            }
        } else {
            CookiesStartupViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                viewModel.openLegals();
            }
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Flags are read and cleared under the lock, so a change flagged during this pass is kept
        // for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        // Only a full rebind attaches listeners; bit 0x1 from setViewModel changes no view, since
        // onClick reads the field when clicked.
        if ((dirtyFlags & 0x2L) != 0) {
            acceptButton.setOnClickListener(mboundView31);
            cancelButton.setOnClickListener(mboundView41);
            moreButton.setOnClickListener(mboundView51);
            rejectButton.setOnClickListener(mboundView21);
        }
    }

    @Override
    public final void setViewModel(CookiesStartupViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // 5 is the view model's variable id, the one setVariable accepts.
        notifyPropertyChanged(5);
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered here, so there is no change to handle.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (5 == variableId) {
            setViewModel((CookiesStartupViewModel) variable);
            return true;
        }
        return false;
    }
}

/*
 * Binds a view model to the protection layout: a title and its colour, a subtitle, and the action
 * button's text, icon, colour, enabled state and visibility, and sends clicks on the button and
 * the container back to the view model. onFieldChange and setViewModel set bits in mDirtyFlags and
 * request a rebind. executeBindings then takes and clears those bits under the lock, and reads and
 * applies only the values whose bits are set. Seven LiveData values sit in local field slots 0 to
 * 6, while two plain getters are reread only when the view model changes or everything is
 * invalidated.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordavan.epsmobile.features.common.views.AvatarViewsKt;
import com.tordavan.epsmobile.features.protection.view.ConfigurationProtectionViewModel;
import com.tordavan.protection24.R;
import com.google.android.material.button.MaterialButton;

import callback.ClickListener;

/**
 * Implements ClickCallback so it can be handed to the ClickListener constructors below; onClick
 * picks the view-model method by callback id.
 */
public final class ConfigurationProtectionBindingImpl extends ConfigurationProtectionBinding implements ClickListener.ClickCallback {
    // Bit flags of the bound values that must be refreshed on the next f() call.
    public long mDirtyFlags = -1L;

    /**
     * Built with id 2, which onClick maps to onPlanningActionClick; executeBindings attaches it to
     * containerLayout.
     */
    public final ClickListener mCallback1;

    /**
     * Built with id 1, which onClick maps to onProtectionActionClick; executeBindings attaches it
     * to stateButton.
     */
    public final ClickListener mCallback2;

    /**
     * Maps view ids to slots 5 to 8 of the mapped array; slots 0 to 4 hold the root and the four
     * views the base binding keeps.
     */
    public static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.protection_state_container, 5);
        viewIdMap.put(R.id.shutters_planning_action_title, 6);
        viewIdMap.put(R.id.shutters_planning_action_subtitle, 7);
        viewIdMap.put(R.id.ic_chevron, 8);
    }

    public ConfigurationProtectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view0) {
        // Nine slots cover the root, the four bound views and the four views found by id.
        this(bindingComponent, view0, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view0, 9, null, viewIdMap));
    }

    // Receives the views mapped once from the layout so they can go to the base binding.
    private ConfigurationProtectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view0, Object[] objects) {
        // Slot 3 is the state button, 2 the title, 1 the subtitle and 4 the container, in the
        // order the base constructor takes them.
        super(bindingComponent, view0, (MaterialButton) objects[3], (TextView) objects[2], (TextView) objects[1], (RelativeLayout) objects[4]);
        ImageView icChevron = (ImageView) objects[8];
        LinearLayout protectionStateContainer = (LinearLayout) objects[5];
        TextView actionSubtitle = (TextView) objects[7];
        TextView actionTitle = (TextView) objects[6];
        ((RelativeLayout) objects[0]).setTag(null);
        stateButton.setTag(null);
        titleText.setTag(null);
        subtitleText.setTag(null);
        containerLayout.setTag(null);
        view0.setTag(R.id.dataBinding, this);
        mCallback1 = new ClickListener(this, 2);
        mCallback2 = new ClickListener(this, 1);
        // Replaces the initial all-ones flags with 0x100, which every mask in executeBindings
        // includes, so the first pass reads and applies every value.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Copying and zeroing the flags under one lock means a change that lands during this pass
        // sets a fresh bit for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ConfigurationProtectionViewModel viewModel = this.viewModel;
        boolean actionVisible;
        boolean containerVisible;
        int actionTextColor;
        int stateTextColor;
        String actionText;
        boolean actionEnabled;
        String userStateText;
        String stateText;
        Drawable actionIcon;
        // 0x1ff is the union of all nine bits; when none is set, every local takes its default and
        // no setter below runs.
        if ((dirtyFlags & 0x1ffL) != 0) {
            // Each LiveData block is guarded by its own bit plus 0x80 (view model replaced) and
            // 0x100 (full refresh); here bit 0x1 belongs to the system-state flag.
            if ((dirtyFlags & 0x181L) != 0) {
                androidx.lifecycle.LiveData actionVisibleData;
                if (viewModel != null) {
                    actionVisibleData = viewModel.getCanChangeSystemState();
                } else {
                    actionVisibleData = null;
                }
                // Ties this LiveData to slot 0, so its changes reach onFieldChange with
                // localFieldId 0; with no view model the slot is given null.
                updateLiveDataRegistration(0, actionVisibleData);
                // safeUnbox turns a missing view model or a null value into false, which hides the
                // button.
                actionVisible = androidx.databinding.ViewDataBinding.safeUnbox(actionVisibleData != null ? (Boolean) actionVisibleData.getValue() : null);
            } else {
                actionVisible = false;
            }
            if ((dirtyFlags & 0x182L) != 0) {
                androidx.lifecycle.LiveData actionTextData;
                if (viewModel != null) {
                    actionTextData = viewModel.getProtectionAction();
                } else {
                    actionTextData = null;
                }
                updateLiveDataRegistration(1, actionTextData);
                if (actionTextData != null) {
                    actionText = (String) actionTextData.getValue();
                } else {
                    actionText = null;
                }
            } else {
                actionText = null;
            }
            if ((dirtyFlags & 0x184L) != 0) {
                androidx.lifecycle.LiveData actionIconData;
                if (viewModel != null) {
                    actionIconData = viewModel.getProtectionActionIcon();
                } else {
                    actionIconData = null;
                }
                updateLiveDataRegistration(2, actionIconData);
                if (actionIconData != null) {
                    actionIcon = (Drawable) actionIconData.getValue();
                } else {
                    actionIcon = null;
                }
            } else {
                actionIcon = null;
            }
            if ((dirtyFlags & 0x188L) != 0) {
                androidx.lifecycle.LiveData stateTextData;
                if (viewModel != null) {
                    stateTextData = viewModel.getProtectionStateText();
                } else {
                    stateTextData = null;
                }
                updateLiveDataRegistration(3, stateTextData);
                if (stateTextData != null) {
                    stateText = (String) stateTextData.getValue();
                } else {
                    stateText = null;
                }
            } else {
                stateText = null;
            }
            // These are plain getters, not observed, so they refresh only on 0x80 or 0x100; with
            // no view model the subtitle is cleared and the container hidden.
            if ((dirtyFlags & 0x180L) != 0 && viewModel != null) {
                userStateText = viewModel.getStateLabel();
                containerVisible = viewModel.getHasFeature();
            } else {
                userStateText = null;
                containerVisible = false;
            }
            if ((dirtyFlags & 0x190L) != 0) {
                androidx.lifecycle.LiveData actionTextColorData;
                if (viewModel != null) {
                    actionTextColorData = viewModel.getProtectionTextColor();
                } else {
                    actionTextColorData = null;
                }
                updateLiveDataRegistration(4, actionTextColorData);
                // A missing colour unboxes to 0, and 0 as a colour int is fully transparent.
                actionTextColor = androidx.databinding.ViewDataBinding.safeUnbox(actionTextColorData != null ? (Integer) actionTextColorData.getValue() : null);
            } else {
                actionTextColor = 0;
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                androidx.lifecycle.LiveData actionEnabledData;
                if (viewModel != null) {
                    actionEnabledData = viewModel.getCanChangeProtection();
                } else {
                    actionEnabledData = null;
                }
                updateLiveDataRegistration(5, actionEnabledData);
                actionEnabled = androidx.databinding.ViewDataBinding.safeUnbox(actionEnabledData != null ? (Boolean) actionEnabledData.getValue() : null);
            } else {
                actionEnabled = false;
            }
            if ((dirtyFlags & 0x1c0L) != 0) {
                androidx.lifecycle.LiveData stateTextColorData;
                if (viewModel != null) {
                    stateTextColorData = viewModel.getProtectionStateTextColor();
                } else {
                    stateTextColorData = null;
                }
                updateLiveDataRegistration(6, stateTextColorData);
                stateTextColor = androidx.databinding.ViewDataBinding.safeUnbox(stateTextColorData != null ? (Integer) stateTextColorData.getValue() : null);
            } else {
                stateTextColor = 0;
            }
        } else {
            stateTextColor = 0;
            actionVisible = false;
            actionEnabled = false;
            actionText = null;
            actionIcon = null;
            stateText = null;
            userStateText = null;
            actionTextColor = 0;
            containerVisible = false;
        }
        // Listeners are attached only on a full refresh; they read viewModel at click time, so a
        // new view model needs no reattaching.
        if ((dirtyFlags & 0x100L) != 0) {
            this.stateButton.setOnClickListener(mCallback2);
            this.containerLayout.setOnClickListener(mCallback1);
        }
        // Each setter uses the same mask as the block that computed its value, so a defaulted
        // local never reaches a view. Example: a change to protectionAction alone gives dirtyFlags
        // 0x2, which passes 0x182 here but fails 0x181, so the button text updates while its
        // visibility stays as it was.
        if ((dirtyFlags & 0x182L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stateButton, actionText);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            this.stateButton.setEnabled(actionEnabled);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            this.stateButton.setTextColor(actionTextColor);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            this.stateButton.setIcon(actionIcon);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            AvatarViewsKt.setVisible(this.stateButton, actionVisible);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, stateText);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            this.titleText.setTextColor(stateTextColor);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, userStateText);
            AvatarViewsKt.setVisible(this.containerLayout, containerVisible);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if(this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, yet nothing is lost because 0x100 is part of every mask.
            this.mDirtyFlags = 0x100l;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // Only fieldId 0 marks a bit; any other fieldId or slot returns false and schedules no
        // pass. Slot 0 sets 0x1 inline, and slots 1 to 6 go to helpers setting 0x2 through 0x40.
        switch(localFieldId) {
            case 0 : {
                boolean changed = false;
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x1l;
                        changed = true;
                    }
                }
                return changed;
            }
            case 1 :
                return onChangeTextState(fieldId);
            case 2 :
                return onChangeIconState(fieldId);
            case 3 :
                return onChangeSubtitleState(fieldId);
            case 4 :
                return onChangeTextColorFlag(fieldId);
            case 5 :
                return onChangeEnabledState(fieldId);
            case 6 :
                return onChangeTextColorState(fieldId);
        }
        return false;
    }
    /**
     * Sets 0x2, the button text's bit; returning true asks the caller for a rebind.
     */
    public final boolean onChangeTextState(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2l;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Sets 0x10, which guards the button's text colour.
     */
    public final boolean onChangeTextColorFlag(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10l;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Sets 0x4, which guards the button icon.
     */
    public final boolean onChangeIconState(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4l;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Sets 0x8, which guards the title text.
     */
    public final boolean onChangeSubtitleState(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8l;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Sets 0x40, which guards the title's text colour.
     */
    public final boolean onChangeTextColorState(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x40l;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Sets 0x20, which guards the button's enabled state.
     */
    public final boolean onChangeEnabledState(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x20l;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setViewModel(ConfigurationProtectionViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x80 makes the next pass reread every value from the new model and move each
            // LiveData slot to it.
            mDirtyFlags |= 0x80l;
        }
        // Uses variable id 6, the same id setVariable accepts.
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override
    public final void onClick(View sourceViewId, int callbackId) {
        // Callback 1 comes from the state button and 2 from the container; a click with no view
        // model set does nothing.
        switch(callbackId) {
            case 1: {
                ConfigurationProtectionViewModel more = viewModel;
                boolean viewmodelnotnull = (more != null);
                if (viewmodelnotnull) {
                    more.onProtectionActionClick();
                }
                break;
            }
            case 2: {
                ConfigurationProtectionViewModel more = viewModel;
                boolean viewmodelnotnull = (more != null);
                if (viewmodelnotnull) {
                    more.onPlanningActionClick();
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false, telling the caller this binding has no such variable.
        if (6 == variableId) {
            setViewModel((ConfigurationProtectionViewModel) variable);
            return true;
        }
        return false;
    }
}

/*
 * Binds the rules list screen: an add button, three button-and-label pairs shown while menuOpen
 * holds, a dimmed root layout, and content, empty-state icon and text that follow the view model.
 * Bits in dirtyFlags are 0x1 for the listVisible LiveData, 0x2 for the menuOpen LiveData, 0x4 for
 * the view model and 0x8 for a full refresh. executeBindings adds 0x10 to 0x200 on its local copy,
 * and only 0x200 is read afterwards. Clicks reach onClick with a source id and become onAddClicked
 * or createRuleClicked with a rule type.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import callback.ClickListener;

import com.tordavan.epsmobile.features.signo.data.model.entities.SignoRule;
import com.tordavan.epsmobile.features.signo.views.SignoRulesListViewModel;
import com.tordavan.protection24.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class SignoRulesListBinding extends SignoRulesListBindingBase implements ClickListener.ClickCallback {
    /**
     * Ids of views with no binding expression and their slots in the 17-slot array; only
     * swipe_refresh_layout (slot 13) is passed on, and the other three get no field here.
     */
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.swipe_refresh_layout, 13);
        VIEWS_WITH_IDS.put(R.id.recycler_holder, 14);
        VIEWS_WITH_IDS.put(R.id.title, 15);
        VIEWS_WITH_IDS.put(R.id.signo_empty_image_user, 16);
    }

    // views
    public final ConstraintLayout rootLayout;
    public final LinearLayout contentLayout;
    // listeners
    public final ClickListener rootClickListener;
    public final ClickListener inOutClickListener;
    public final ClickListener waterClickListener;
    public final ClickListener temperatureClickListener;
    public final ClickListener temperatureToggleListener;
    public final ClickListener inOutToggleListener;
    public final ClickListener waterToggleListener;
    public final ClickListener addClickListener;

    public SignoRulesListBinding(DataBindingComponent bindingComponent, View root) {
        // Slots 0 to 12 hold tagged views and 13 to 16 hold the id-only views listed above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, null, VIEWS_WITH_IDS));
    }

    private SignoRulesListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 13, the SwipeRefreshLayout, is found by id rather than by a binding tag, so it gets
        // no setTag(null) below.
        super(bindingComponent, root,
                (FloatingActionButton) bindings[6],
                (FloatingActionButton) bindings[11],
                (TextView) bindings[12],
                (FloatingActionButton) bindings[9],
                (TextView) bindings[10],
                (FloatingActionButton) bindings[7],
                (TextView) bindings[8],
                (ImageView) bindings[3],
                (ImageView) bindings[4],
                (TextView) bindings[2],
                (SwipeRefreshLayout) bindings[13]);
        this.addButton.setTag(null);
        this.filterButton.setTag(null);
        this.filterLabel.setTag(null);
        this.editButton.setTag(null);
        this.editLabel.setTag(null);
        this.deleteButton.setTag(null);
        this.deleteLabel.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[5];
        this.rootLayout.setTag(null);
        this.emptyIcon.setTag(null);
        this.errorIcon.setTag(null);
        this.emptyText.setTag(null);
        // Stores this binding on the root under R.id.dataBinding so it can be fetched from the
        // view later.
        root.setTag(R.id.dataBinding, this);
        // listeners
        temperatureClickListener = new ClickListener(this, 6);
        waterClickListener = new ClickListener(this, 4);
        addClickListener = new ClickListener(this, 2);
        inOutClickListener = new ClickListener(this, 7);
        temperatureToggleListener = new ClickListener(this, 5);
        waterToggleListener = new ClickListener(this, 3);
        rootClickListener = new ClickListener(this, 1);
        inOutToggleListener = new ClickListener(this, 8);
        invalidateAll();
    }

    @Override
    public final void onClick(View view, int sourceId) {
        // Ids 1 and 2 both call onAddClicked, so a tap on the dimmed root acts like the add
        // button; a null view model turns every case into a no-op.
        switch (sourceId) {
            case 1: {
                SignoRulesListViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onAddClicked();
                }
                break;
            }
            case 2: {
                SignoRulesListViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onAddClicked();
                }
                break;
            }
            case 3: {
                SignoRulesListViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.createRuleClicked(SignoRule.Type.WATER);
                }
                break;
            }
            case 4: {
                SignoRulesListViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.createRuleClicked(SignoRule.Type.WATER);
                }
                break;
            }
            case 5: {
                SignoRulesListViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.createRuleClicked(SignoRule.Type.TEMPERATURE);
                }
                break;
            }
            case 6: {
                SignoRulesListViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.createRuleClicked(SignoRule.Type.TEMPERATURE);
                }
                break;
            }
            case 7: {
                SignoRulesListViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.createRuleClicked(SignoRule.Type.IN_OUT);
                }
                break;
            }
            case 8: {
                SignoRulesListViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.createRuleClicked(SignoRule.Type.IN_OUT);
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        SignoRulesListViewModel viewModel = this.viewModel;
        String subtitle;
        boolean toggleEnabled;
        boolean listVisible;
        boolean menuOpen;
        int backgroundColor;
        if ((dirtyFlags & 0xfL) != 0L) {
            // subtitle and toggleEnabled come from plain getters, not LiveData, so they are read
            // only on a new view model or a full refresh, and no later change reaches the views by
            // itself; with flags 0x1 alone both stay null and false, and the 0xc block that shows
            // them does not run.
            if ((dirtyFlags & 0xcL) != 0L && viewModel != null) {
                subtitle = viewModel.getSubtitle();
                toggleEnabled = viewModel.getToggleEnabled();
            } else {
                toggleEnabled = false;
                subtitle = null;
            }
            if ((dirtyFlags & 0xdL) != 0L) {
                androidx.lifecycle.LiveData listVisibleData;
                if (viewModel != null) {
                    listVisibleData = viewModel.getListVisible();
                } else {
                    listVisibleData = null;
                }
                // Slot 0 observes listVisible, and its changes return through onFieldChange as
                // localFieldId 0, setting 0x1.
                updateLiveDataRegistration(0, listVisibleData);
                // A null value or a missing LiveData unboxes to false and hides the content.
                listVisible = ViewDataBinding.safeUnbox(listVisibleData != null ? (Boolean) listVisibleData.getValue() : null);
            } else {
                listVisible = false;
            }
            long menuFlags = dirtyFlags & 0xeL;
            if (menuFlags != 0L) {
                androidx.lifecycle.LiveData menuOpenData;
                if (viewModel != null) {
                    menuOpenData = viewModel.getMenuOpen();
                } else {
                    menuOpenData = null;
                }
                // Slot 1 observes menuOpen, and its changes set 0x2 through onChangeMenuOpen.
                updateLiveDataRegistration(1, menuOpenData);
                menuOpen = ViewDataBinding.safeUnbox(menuOpenData != null ? (Boolean) menuOpenData.getValue() : null);
                if (menuOpen) {
                    // These branch bits go only into the local copy, and only 0x200 (menu open) is
                    // tested, at the toggleEnabled reread.
                    dirtyFlags = dirtyFlags | 0x20L | 0x80L | 0x200L;
                } else {
                    dirtyFlags = dirtyFlags | 0x10L | 0x40L | 0x100L;
                }
                // The color is looked up on rootLayout: black_transparent_dark while the menu is
                // open, transparent while it is closed.
                backgroundColor = ViewDataBinding.getColorFromResource(rootLayout,
                        menuOpen ? R.color.black_transparent_dark : R.color.transparent);
            } else {
                menuOpen = false;
                backgroundColor = 0;
            }
        } else {
            subtitle = null;
            toggleEnabled = false;
            listVisible = false;
            menuOpen = false;
            backgroundColor = 0;
        }
        // Re-reads toggleEnabled when only menuOpen changed. Example: flags 0x2 with the menu open
        // skip the 0xc read and leave toggleEnabled false. They then set 0x200, so the temperature
        // button shows viewModel.getToggleEnabled() instead of false.
        if ((dirtyFlags & 0x200L) != 0L && viewModel != null) {
            toggleEnabled = viewModel.getToggleEnabled();
        }
        // 0xe covers menuOpen, the view model and a full refresh, the same bits that set menuOpen
        // above.
        long menuFlags = dirtyFlags & 0xeL;
        boolean togglesVisible;
        // Example: an open menu with toggleEnabled true shows the temperature pair, while a closed
        // menu hides it whatever toggleEnabled holds.
        if (menuFlags != 0L && menuOpen) {
            togglesVisible = toggleEnabled;
        } else {
            togglesVisible = false;
        }
        // Only on a full refresh does each button and label get its listener; the listeners read
        // viewModel when clicked.
        if ((dirtyFlags & 0x8L) != 0L) {
            this.addButton.setOnClickListener(addClickListener);
            this.filterButton.setOnClickListener(inOutClickListener);
            this.filterLabel.setOnClickListener(inOutToggleListener);
            this.editButton.setOnClickListener(temperatureToggleListener);
            this.editLabel.setOnClickListener(temperatureClickListener);
            this.deleteButton.setOnClickListener(waterToggleListener);
            this.deleteLabel.setOnClickListener(waterClickListener);
        }
        // The in/out pair follows menuOpen, the temperature pair also needs toggleEnabled, and the
        // water pair is hidden on every menu update.
        if (menuFlags != 0L) {
            com.tordavan.epsmobile.features.common.views.AvatarViewsKt.setVisible(this.filterButton, menuOpen);
            com.tordavan.epsmobile.features.common.views.AvatarViewsKt.setVisible(this.filterLabel, menuOpen);
            com.tordavan.epsmobile.features.common.views.AvatarViewsKt.setVisible(this.editButton, togglesVisible);
            com.tordavan.epsmobile.features.common.views.AvatarViewsKt.setVisible(this.editLabel, togglesVisible);
            com.tordavan.epsmobile.features.common.views.AvatarViewsKt.setVisible(this.deleteButton, false);
            com.tordavan.epsmobile.features.common.views.AvatarViewsKt.setVisible(this.deleteLabel, false);
            this.rootLayout.setBackground(new ColorDrawable(backgroundColor));
            this.rootLayout.setFocusable(menuOpen);
            // rootLayout takes focus and clicks only while the menu is open, so a tap on the
            // dimmed background sends source id 1; the listener is set again on each menu change.
            this.rootLayout.setOnClickListener(rootClickListener);
            this.rootLayout.setClickable(menuOpen);
        }
        if ((dirtyFlags & 0xdL) != 0L) {
            com.tordavan.epsmobile.features.common.views.AvatarViewsKt.setVisible(this.contentLayout, listVisible);
        }
        // emptyIcon follows toggleEnabled, errorIcon is hidden and emptyText shows subtitle, all
        // refreshed only on a new view model or a full refresh.
        if ((dirtyFlags & 0xcL) != 0L) {
            com.tordavan.epsmobile.features.common.views.AvatarViewsKt.setVisible(this.emptyIcon, toggleEnabled);
            com.tordavan.epsmobile.features.common.views.AvatarViewsKt.setVisible(this.errorIcon, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emptyText, subtitle);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    /**
     * Assigning 0x8 replaces any pending bits, but every update mask includes 0x8, so no view is
     * skipped.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    /**
     * Routes slot 0 to 0x1 and slot 1 to onChangeMenuOpen; any other slot returns false.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            return onChangeMenuOpen(fieldId);
        }
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
                changed = true;
            }
        }
        return changed;
    }

    /**
     * Setting 0x4 rereads every value and registers both LiveData from the new model; 5 is the
     * variable id that setVariable accepts.
     */
    @Override
    public final void setViewModel(SignoRulesListViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        requestRebind();
    }

    /**
     * fieldId 0 sets 0x2, which reruns the menu block and the toggleEnabled reread; other ids
     * return false.
     */
    public final boolean onChangeMenuOpen(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;

    /**
     * Accepts only variable id 5, the view model; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (5 == variableId) {
            setViewModel((SignoRulesListViewModel) variable);
            return true;
        }
        return false;
    }
}

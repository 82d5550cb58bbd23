/*
 * Declares the remote-control list screen's binding: a RemoteControlListViewModel variable and one
 * SwipeRefreshLayout. It reserves one observable slot in ViewDataBinding, and bind returns the
 * binding that belongs to an inflated view of that layout.
 */
package app.databinding;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tordavan.epsmobile.features.remotecontrols.views.RemoteControlListViewModel;

public abstract class RemoteControlListBinding extends androidx.databinding.ViewDataBinding {

    // Binding variables
    public RemoteControlListViewModel viewModel;


    public static final int layoutId;

    // Binding fields
    public final SwipeRefreshLayout swipeRefresh;

    static {
        layoutId = 0;
    }


    public RemoteControlListBinding(Object _bindingComponent, View _root, SwipeRefreshLayout swipeRefresh) {
        // The 1 reserves a single observable slot for a concrete subclass to use.
        super(_bindingComponent, _root, 1);

        // Initialize binding fields
        this.swipeRefresh = swipeRefresh;
    }


    /**
     * Abstract, so each concrete binding decides how the model reaches swipeRefresh.
     */
    public abstract void setViewModel(RemoteControlListViewModel viewModel);

    /**
     * The binding of a view inflated from fragment_remote_control_list: the view must carry the layout's tag.
     */
    public static RemoteControlListBinding bind(View view) {
        return (RemoteControlListBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, com.tordavan.protection24.R.layout.fragment_remote_control_list);
    }
}

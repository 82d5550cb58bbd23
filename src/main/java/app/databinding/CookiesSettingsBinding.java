/*
 * Holds the views of a data-binding layout (a cookie switch plus accept and reject buttons) and
 * the view model its expressions read. The constructor fills the three final fields once,
 * subclasses supply setViewModel, and bind builds the binding from a view already inflated from
 * the layout.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.tordavan.epsmobile.features.cookies.views.CookiesSettingsViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;

public abstract class CookiesSettingsBinding extends ViewDataBinding {
           public static final int DEFAULT_ID = 0;
           public CookiesSettingsViewModel viewModel;

           public CookiesSettingsBinding(Object bindingComponent, View root,
            SwitchMaterial cookiesSwitch,
            MaterialButton acceptButton,
            MaterialButton rejectButton) {
            // One observed local field: the base class reserves a single slot for an observable
            // that the subclass binds.
            super(bindingComponent, root, 1);
        this.cookiesSwitch = cookiesSwitch;
                this.acceptButton = acceptButton;
                this.rejectButton = rejectButton;
                }

                public abstract void setViewModel(CookiesSettingsViewModel viewModel);

public final SwitchMaterial cookiesSwitch;
public final MaterialButton acceptButton;
public final MaterialButton rejectButton;

    /**
     * The binding of a view inflated from fragment_cookies_settings: the view must carry the layout's tag.
     */
    public static CookiesSettingsBinding bind(android.view.View view) {
        return (CookiesSettingsBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, com.tordavan.protection24.R.layout.fragment_cookies_settings);
    }
}

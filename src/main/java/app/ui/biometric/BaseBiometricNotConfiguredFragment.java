/*
 * Sets up Hilt injection for BiometricNotConfiguredFragment: it lazily creates one
 * FragmentComponentManager, wraps the fragment's context so dependencies reach views and view
 * models, and injects the fragment once on its first attach. onAttach calls initContextWrapper
 * before injecting, and getContext, onGetLayoutInflater and getDefaultViewModelProviderFactory
 * return wrapped versions of the framework objects.
 */
package app.ui.biometric;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.internal.Preconditions;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.tordavan.epsmobile.features.security.views.BiometricNotConfiguredFragment;
import com.tordavan.protection24.R;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class BaseBiometricNotConfiguredFragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Set from FragmentGetContextFix; when true, getContext still returns the wrapper after the
     * fragment's own context is gone.
     */
    public boolean contextAvailable;
    public volatile FragmentComponentManager componentManager;
    public boolean injected;
    public final Object componentLock;
    public ViewComponentManager.FragmentContextWrapper contextWrapper;

    public BaseBiometricNotConfiguredFragment() {
        componentLock = new Object();
        injected = false;
    }

    public BaseBiometricNotConfiguredFragment(int layoutRes) {
        super(R.layout.fragment_biometric_not_configured);
        componentLock = new Object();
        injected = false;
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: componentManager is volatile and rechecked under componentLock,
        // so concurrent callers share a single manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public Context getContext() {
        // Before attach, and after detach unless contextAvailable is set, the fragment has no
        // context and null is returned.
        if (super.getContext() == null && !contextAvailable) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater uses the component-aware context wrapper, so views inflated by this
        // fragment get the wrapped context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initContextWrapper() {
        // Built once from the first attached context; later calls keep the same wrapper.
        if (contextWrapper == null) {
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper fragmentContextWrapper = contextWrapper;
        // A second attach must be to the same activity as the wrapper's; otherwise checkState
        // throws with this message.
        Preconditions.checkState(fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        // The injected flag keeps inject from running again on later attaches; both onAttach
        // overloads share it.
        if (!injected) {
            injected = true;
            ((BiometricNotConfiguredCallback) generatedComponent()).inject((BiometricNotConfiguredFragment) this);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!injected) {
            injected = true;
            ((BiometricNotConfiguredCallback) generatedComponent()).inject((BiometricNotConfiguredFragment) this);
        }
    }
}

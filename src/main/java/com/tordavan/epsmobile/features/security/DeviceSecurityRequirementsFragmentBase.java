/*
 * Connects a Fragment to Dagger Hilt. It creates a FragmentComponentManager on first request under
 * componentLock. It wraps the host context and the inflater so that views and ViewModels can reach
 * that component. On the first attach it injects this fragment, passing itself to the component.
 * getContext and both onAttach overloads share ensureContextWrapper, which fills contextWrapper
 * and contextReady.
 */
package com.tordavan.epsmobile.features.security;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;


import com.tordavan.protection24.R;
import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;


public abstract class DeviceSecurityRequirementsFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
	public ContextWrapper contextWrapper;
	public boolean contextReady;
	public boolean injected = false;
	public final Object componentLock = new Object();

	@Override
	public final Context getContext() {
		// Gives null while there is no host context and contextReady is false; otherwise it
		// returns the wrapper, creating it if needed.
		if (super.getContext() == null && !this.contextReady) {
			return null;
		} else {
			this.ensureContextWrapper();
			return this.contextWrapper;
		}
	}

	@Override
	public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		// Hilt ViewModels are built by the returned factory; others go to the default factory
		// passed in.
		return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
	}

	public final void ensureContextWrapper() {
		// The first call fixes the wrapper and contextReady; later calls leave both unchanged.
		if (this.contextWrapper == null) {
			this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
			this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}

	}

	@Override
	public final void onAttach(Context context) {
		super.onAttach(context);
		this.ensureContextWrapper();
		// Setting the flag first stops a second attach from injecting again. The component must
		// implement DeviceSecurityRequirementsFragmentInjector and this must be a
		// DeviceSecurityRequirementsFragment, or a cast throws.
		if (!this.injected) {
			this.injected = true;
			((DeviceSecurityRequirementsFragmentInjector) this.generatedComponent()).injectDeviceSecurityRequirementsFragment((DeviceSecurityRequirementsFragment) this);
		}
	}

	@Override
	public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
		// Inflated views receive a wrapped context that leads to this fragment's component.
		return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
	}

	public DeviceSecurityRequirementsFragmentBase() {
	}

	// Always uses the device security requirements layout; the given id is not used.
	public DeviceSecurityRequirementsFragmentBase(int contentLayoutId) {
		super(R.layout.fragment_device_security_requirements);
	}

	@Override
	public final Object generatedComponent() {
		// Double-checked locking under componentLock makes sure only one manager is ever assigned.
		if (this.componentManager == null) {
			Object lock = this.componentLock;
			synchronized (lock) {
				if (this.componentManager == null) {
					this.componentManager = new FragmentComponentManager(this);
				}
			}
		}

		return this.componentManager.generatedComponent();
	}

	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
		ContextWrapper contextWrapper = this.contextWrapper;
		// Rejects an existing wrapper from a different activity by throwing IllegalStateException.
		Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		this.ensureContextWrapper();
		if (!this.injected) {
			this.injected = true;
			((DeviceSecurityRequirementsFragmentInjector) this.generatedComponent()).injectDeviceSecurityRequirementsFragment((DeviceSecurityRequirementsFragment) this);
		}
	}

	/**
	 * Volatile, so the unlocked read sees the manager fully constructed.
	 */
	public volatile FragmentComponentManager componentManager;
}

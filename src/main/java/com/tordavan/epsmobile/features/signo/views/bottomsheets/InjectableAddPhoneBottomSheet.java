package com.tordavan.epsmobile.features.signo.views.bottomsheets;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import com.tordavan.epsmobile.features.common.views.CommonBottomSheetFragment;

/**
 * Base for AddPhoneBottomSheetFragment. onAttach casts this to that type, so any other subclass
 * throws on attach.
 */
public abstract class InjectableAddPhoneBottomSheet extends CommonBottomSheetFragment implements GeneratedComponentManager<Object> {
  public ContextWrapper contextWrapper;

  public boolean isHiltContext;

  /**
   * Volatile so the unlocked read in b() never sees a half-built manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public InjectableAddPhoneBottomSheet(int contentLayoutId) {
    super(contentLayoutId);
  }

  public InjectableAddPhoneBottomSheet(int contentLayoutId,
      boolean needSaveInstanceState) {
    super(contentLayoutId, needSaveInstanceState);
  }

  // Lazily creates the component manager with double-checked locking
  @Override
  public final Object generatedComponent() {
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
  public final Context getContext() {
    // Null before the first attach. Once a wrapper exists with isHiltContext set, that wrapper is
    // returned even without a host.
    if (super.getContext() == null && !isHiltContext) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      isHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    // The flag is set before the callback, so it runs at most once per instance, even if a cast
    // throws.
    if (!injected) {
      injected = true;
      PhoneBottomSheetInjector addPhoneListener = (PhoneBottomSheetInjector) this.generatedComponent();
      // Fails fast if this is not the concrete fragment type
      AddPhoneBottomSheetFragment fragment = (AddPhoneBottomSheetFragment) this;
      addPhoneListener.injectPhoneBottomSheet();
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Holds on the first attach, or when the existing wrapper yields this same activity.
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      PhoneBottomSheetInjector addPhoneListener = (PhoneBottomSheetInjector) this.generatedComponent();
      AddPhoneBottomSheetFragment fragment = (AddPhoneBottomSheetFragment) this;
      addPhoneListener.injectPhoneBottomSheet();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Each call wraps the inflater in a fresh ContextWrapper rather than reusing contextWrapper.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}

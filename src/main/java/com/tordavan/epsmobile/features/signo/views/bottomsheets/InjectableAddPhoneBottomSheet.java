package com.tordavan.epsmobile.features.signo.views.bottomsheets;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.activity.v_2;
import androidx.lifecycle.ViewModelProvider;

import com.tordavan.epsmobile.features.common.views.CommonBottomSheetFragment;

/**
 * Base for AddPhoneBottomSheetFragment. onAttach casts this to that type, so any other subclass
 * throws on attach.
 */
public abstract class InjectableAddPhoneBottomSheet extends CommonBottomSheetFragment implements ce.b_2 {
  public zd.h_2.a_2 contextWrapper;

  public boolean isHiltContext;

  /**
   * Volatile so the unlocked read in b() never sees a half-built manager.
   */
  public volatile zd.f_2 componentManager;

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
  public final Object b() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new zd.f_2(this);
        }
      }
    }
    return componentManager.b();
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
    return yd.a_2.b(
        this, super.getDefaultViewModelProviderFactory());
  }

  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = new zd.h_2.a_2(super.getContext(), this);
      isHiltContext = wd.a_2.a(super.getContext());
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
      AddPhoneListener addPhoneListener = (AddPhoneListener) this.b();
      // Fails fast if this is not the concrete fragment type
      AddPhoneBottomSheetFragment fragment = (AddPhoneBottomSheetFragment) this;
      addPhoneListener.onPhoneAdded();
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Holds on the first attach, or when the existing wrapper yields this same activity.
    v_2.U(
        contextWrapper == null || zd.f_2.c(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      AddPhoneListener addPhoneListener = (AddPhoneListener) this.b();
      AddPhoneBottomSheetFragment fragment = (AddPhoneBottomSheetFragment) this;
      addPhoneListener.onPhoneAdded();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Each call wraps the inflater in a fresh zd.h_2.a_2 rather than reusing contextWrapper.
    return inflater.cloneInContext(new zd.h_2.a_2(inflater, this));
  }
}

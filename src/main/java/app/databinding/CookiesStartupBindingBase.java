/*
 * Declares the binding base for the cookies startup screen. It holds the accept, cancel, more and
 * reject buttons plus a Lottie animation view, and leaves setViewModel to a concrete subclass.
 * bind returns the binding attached to a view inflated from fragment_cookies_startup.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.tordavan.epsmobile.features.cookies.views.CookiesStartupViewModel;
import com.google.android.material.button.MaterialButton;

public abstract class CookiesStartupBindingBase extends ViewDataBinding {

  public static final int viewModelFieldId;

  public CookiesStartupViewModel viewModel;

  public final MaterialButton acceptButton;

  public final LottieAnimationView animationView;

  public final MaterialButton cancelButton;

  public final MaterialButton moreButton;

  public final MaterialButton rejectButton;

  static {
    viewModelFieldId = 0;
  }

  public CookiesStartupBindingBase(Object bindingComponent, View root_, MaterialButton acceptButton,
      LottieAnimationView animationView, MaterialButton cancelButton, MaterialButton moreButton,
      MaterialButton rejectButton) {
    // Zero local observable slots: the subclass observes no LiveData or observable fields and
    // reacts only to clicks and setViewModel.
    super(bindingComponent, root_, 0);
    this.acceptButton = acceptButton;
    this.animationView = animationView;
    this.cancelButton = cancelButton;
    this.moreButton = moreButton;
    this.rejectButton = rejectButton;
  }

  public abstract void setViewModel(CookiesStartupViewModel viewModel);

  /**
   * The binding of a view inflated from fragment_cookies_startup: the view must carry the layout's tag.
   */
  public static CookiesStartupBindingBase bind(View view) {
      return (CookiesStartupBindingBase) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, com.tordavan.protection24.R.layout.fragment_cookies_startup);
  }
}

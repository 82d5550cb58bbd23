/*
 * Activity base that injects dependencies once, when the activity's context first becomes
 * available, through a registered callback that calls inject.
 */
package com.tordavan.epsmobile.features.sponsorship.views;

import com.tordavan.epsmobile.features.common.views.EpsActivity;

public abstract class SponsorshipFormActivityBase extends EpsActivity {
  /**
   * Set on the first inject call, so later calls skip injection.
   */
  public boolean injected26 = false;

  public SponsorshipFormActivityBase() {
    super();
    // The callback is registered in the constructor, before any lifecycle call, so it is in place
    // when the context becomes available.
    addOnContextAvailableListener(new com.tordavan.epsmobile.features.sponsorship.views.SponsorshipFormActivityCallback(this));
  }

  // The layout argument is ignored; the sponsorship layout is always used.
  public SponsorshipFormActivityBase(int contentLayoutId) {
    super(com.tordavan.protection24.R.layout.activity_sponsorship);
    addOnContextAvailableListener(new com.tordavan.epsmobile.features.sponsorship.views.SponsorshipFormActivityCallback(this));
  }

  @Override
  public final void inject() {
    if (!injected26) {
      injected26 = true;
      // The inherited generatedComponent() must return an object implementing
      // SponsorshipFormActivityInjector, or this cast throws.
      SponsorshipFormActivityInjector injector = (SponsorshipFormActivityInjector) generatedComponent();
      SponsorshipFormActivity activity = (SponsorshipFormActivity) this;
      injector.injectForm();
    }
  }
}

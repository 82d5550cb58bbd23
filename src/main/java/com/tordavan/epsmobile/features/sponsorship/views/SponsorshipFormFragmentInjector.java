package com.tordavan.epsmobile.features.sponsorship.views;

/**
 * Returned by provide() in the sponsorship form fragment base, which calls injectSponsorshipFormFragment() once,
 * on first attach.
 */
public interface SponsorshipFormFragmentInjector {

  void injectSponsorshipFormFragment();
}

/*
 * Interface whose injectForm method the sponsorship activity base calls once, on the first inject.
 */
package com.tordavan.epsmobile.features.sponsorship.views;

public interface SponsorshipFormActivityInjector {

  void injectForm();
}

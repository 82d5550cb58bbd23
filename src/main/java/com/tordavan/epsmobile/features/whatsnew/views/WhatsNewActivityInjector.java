/*
 * WhatsNewBaseActivity casts its generated component to this type, then calls
 * injectWhatsNewActivity.
 */
package com.tordavan.epsmobile.features.whatsnew.views;

public interface WhatsNewActivityInjector {

    void injectWhatsNewActivity();
}

package com.tordavan.epsmobile.features.messages.views.detail;

/**
 * Obtained through generatedComponent(); injectMessageDetailActivity() runs once per detail activity instance.
 */
public interface MessageDetailActivityInjector {
    void injectMessageDetailActivity();
}

package com.tordavan.epsmobile.features.messages.views.list;

/**
 * Obtained through generatedComponent(); injectMessageListFragment() is called at most once per list fragment instance.
 */
public interface MessageListFragmentInjector {
    void injectMessageListFragment();
}

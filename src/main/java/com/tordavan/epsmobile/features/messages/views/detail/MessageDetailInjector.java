package com.tordavan.epsmobile.features.messages.views.detail;

import callbacks.CallbackListener;

/**
 * Calls the activity's one-time injection once a context becomes available.
 */
public final class MessageDetailInjector implements CallbackListener {
    public final MessageDetailBaseActivity activity;
    public MessageDetailInjector(MessageDetailBaseActivity activity) {
      this.activity = activity;
    }

    @Override
    public final void onCallback()  {
      activity.inject();
    }
}

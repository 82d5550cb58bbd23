/*
 * Context-available listener that forwards the callback to the activity it was constructed with,
 * making that activity run inject; the Context passed in is ignored.
 */
package com.tordavan.epsmobile.features.messages.views.detail;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class MessageDetailInjector implements OnContextAvailableListener {
    public final MessageDetailBaseActivity activity;
    public MessageDetailInjector(MessageDetailBaseActivity activity) {
      this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
      activity.inject();
    }
}

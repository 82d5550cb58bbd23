/*
 * Abstract activity base that injects dependencies once, when the activity's context first becomes
 * available. The constructor registers a MessageDetailInjector, whose callback calls inject, and
 * inject asks the component from generatedComponent() to inject the detail activity.
 */
package com.tordavan.epsmobile.features.messages.views.detail;

import com.tordavan.epsmobile.features.common.views.EpsComponentActivity;

public abstract class MessageDetailBaseActivity extends EpsComponentActivity {
    public MessageDetailBaseActivity() {
      super();
      addOnContextAvailableListener(new MessageDetailInjector(this));
    }

    public boolean injected15 = false;
    @Override
    public final void inject() {
      if (!injected15) {
        injected15 = true;
        MessageDetailActivityInjector component = (MessageDetailActivityInjector) generatedComponent();
        // the cast still verifies the concrete activity type
        MessageDetailActivity activity = (MessageDetailActivity) this;
        component.injectMessageDetailActivity();
      }
    }
}

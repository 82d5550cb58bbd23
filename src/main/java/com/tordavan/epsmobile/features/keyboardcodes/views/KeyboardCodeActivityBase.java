/*
 * Abstract activity base that runs dependency injection once, as soon as the activity has a
 * context. Both constructors register a KeyboardCodeActivityCallback whose only job is to call
 * inject(). The injected flag then makes any later call to inject() do nothing.
 */
package com.tordavan.epsmobile.features.keyboardcodes.views;

import androidx.annotation.LayoutRes;

import com.tordavan.epsmobile.features.common.views.EpsActivity;
import com.tordavan.protection24.R;

public abstract class KeyboardCodeActivityBase extends EpsActivity {
    public boolean injected = false;

    public KeyboardCodeActivityBase() {
        addOnContextAvailableListener(new KeyboardCodeActivityCallback(this));
    }

    public KeyboardCodeActivityBase(@LayoutRes int layoutId) {
        // The layout is always activity_keyboard_codes; the argument is not used.
        super(R.layout.activity_keyboard_codes);
        addOnContextAvailableListener(new KeyboardCodeActivityCallback(this));
    }

    @Override
    public final void inject() {
        // The flag is set before the injector runs, so a second context-available callback returns
        // at once without injecting again.
        if (!injected) {
            injected = true;
            KeyboardCodesActivityInjector injector = (KeyboardCodesActivityInjector) generatedComponent();
            // Fails fast if this is not a KeyboardCodeActivity.
            KeyboardCodeActivity activity = (KeyboardCodeActivity) this;
            injector.injectKeyboardCodeActivity();
        }
    }
}

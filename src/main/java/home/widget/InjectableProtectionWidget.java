/*
 * Injects the protection widget through ProtectionHomeWidgetInjector instead of the base-widget
 * injector. The override casts this to ProtectionHomeWidget_, so any instance must be of that type
 * or the cast fails.
 */
package home.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.tordavan.epsmobile.views.home.ProtectionHomeWidget_;

public abstract class InjectableProtectionWidget extends ProtectionWidget {

    public boolean protectionInjected;

    public InjectableProtectionWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The super constructor already calls injectOnce, which dispatches to this override, so
        // the flag makes this second call a no-op.
        injectOnce();
    }

    @Override
    public final void injectOnce() {
        if (!protectionInjected) {
            // The flag is set before injecting, so any nested call to injectOnce cannot inject
            // twice.
            protectionInjected = true;
            ((ProtectionHomeWidgetInjector) generatedComponent()).inject((ProtectionHomeWidget_) this);
        }
    }
}

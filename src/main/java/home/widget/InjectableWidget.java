/*
 * Base for home modules that receive dependencies from Hilt. generatedComponent lazily creates a
 * ViewComponentManager for this view and returns its component. injectOnce casts that component to
 * BaseHomeWidgetInjector to inject. The constructor starts injection, and since injectOnce can be
 * overridden, a subclass override runs during this super constructor.
 */
package home.widget;

import android.content.Context;
import android.util.AttributeSet;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class InjectableWidget extends HomeModuleView implements GeneratedComponentManager<Object> {

    public boolean injected;
    /**
     * Stays null until the first generatedComponent call creates it; after that the same manager
     * is reused.
     */
    public ViewComponentManager injector;

    public InjectableWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        injectOnce();
    }

    // Injects the dependencies of this widget only on the first call
    public void injectOnce() {
        if (!injected) {
            injected = true;
            ((BaseHomeWidgetInjector) generatedComponent()).injectBaseHomeWidget((ProtectionWidget) this);
        }
    }

    @Override
    public final Object generatedComponent() {
        if (injector == null) {
            injector = new ViewComponentManager(this, false);
        }
        return injector.generatedComponent();
    }
}

package home.widget;

import android.content.Context;
import android.util.AttributeSet;

public abstract class InjectableWidget extends HomeModuleView implements ce.b_2 {

    public boolean injected;
    public zd.h_2 injector;

    public InjectableWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        // injectOnce is overridable, so a subclass override already runs here, inside this
        // constructor.
        injectOnce();
    }

    // Injects the dependencies of this widget only on the first call
    public void injectOnce() {
        if (!injected) {
            // The flag is set before injecting, so a repeated call does nothing.
            injected = true;
            ((WidgetInjector) b()).inject((ProtectionWidget) this);
        }
    }

    @Override
    public final Object b() {
        // The injector is created on the first call and reused afterwards.
        if (injector == null) {
            injector = new zd.h_2(this);
        }
        return injector.b();
    }
}

package app.hilt;

import com.tordavan.epsmobile.EpsApplication;

import application.ApplicationBase;

public abstract class BaseApplication extends ApplicationBase implements ce.b_2 {
    /**
     * Created with the instance, so b() has a holder to read before onCreate runs.
     */
    public final zd.d_2 injectorHolder
        = new zd.d_2(new zd.e_2() {});

    public boolean injected = false;

    @Override
    public final Object b() {
        return injectorHolder.b();
    }

    @Override
    public void onCreate() {
        // Inject the application once, before the rest of onCreate runs.
        if (!injected) {
            // Set before injecting, so an onCreate re-entered during injection does not inject
            // twice.
            injected = true;
            ((ApplicationInjector) b())
                .injectApplication((EpsApplication) this);
        }
        super.onCreate();
    }
}

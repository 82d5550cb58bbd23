/*
 * Injects home widgets with the app component's biometrics helper.
 */
package app.hilt;

import com.tordavan.epsmobile.views.home.ProtectionHomeWidget_;

import home.widget.ProtectionWidget;

public final class WidgetInjector extends BaseWidgetInjector {
    public final AppComponent appComponent;

    public WidgetInjector(final AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final void inject(final ProtectionHomeWidget_ target) {

        // ProtectionHomeWidget_ and ProtectionWidget receive the same field from the same
        // provider; whether they share one helper depends on that provider's scope.
        target.biometricsHelper = appComponent.biometricsHelperProvider.get();
    }

    @Override
    public final void injectBaseHomeWidget(final ProtectionWidget target) {

        target.biometricsHelper = appComponent.biometricsHelperProvider.get();
    }
}

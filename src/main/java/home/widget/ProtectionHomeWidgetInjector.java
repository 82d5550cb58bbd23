/*
 * Injection entry point for ProtectionHomeWidget_, reached by casting the generated component.
 */
package home.widget;

import com.tordavan.epsmobile.views.home.ProtectionHomeWidget_;

public interface ProtectionHomeWidgetInjector {

    public void inject(ProtectionHomeWidget_ widget);
}

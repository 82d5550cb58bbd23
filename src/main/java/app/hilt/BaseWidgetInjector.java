/*
 * View-level component type that also carries both home widget injector interfaces; WidgetInjector
 * implements them.
 */
package app.hilt;

import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.internal.GeneratedComponent;
import home.widget.BaseHomeWidgetInjector;
import home.widget.ProtectionHomeWidgetInjector;

public abstract class BaseWidgetInjector implements ViewComponent, BaseHomeWidgetInjector, ProtectionHomeWidgetInjector, GeneratedComponent {
}

package app.hilt;

import widgets.BaseHomeWidgetInjector;
import widgets.ProtectionHomeWidgetInjector;

/**
 * No members; WidgetInjector supplies both widget injection methods.
 */
public abstract class BaseWidgetInjector implements BaseHomeWidgetInjector, ProtectionHomeWidgetInjector, ce.a_2 {
}

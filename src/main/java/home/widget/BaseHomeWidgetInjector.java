package home.widget;

/**
 * InjectableWidget casts the value from generatedComponent() to this and injects the protection
 * tile once.
 */
public interface BaseHomeWidgetInjector {
    void injectBaseHomeWidget(ProtectionWidget widget);
}

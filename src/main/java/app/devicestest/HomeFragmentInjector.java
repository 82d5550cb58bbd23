package app.devicestest;

/**
 * ReminderFragment casts the value from generatedComponent() to this and injects the HomeFragment once.
 */
public interface HomeFragmentInjector {
    void injectHomeFragment(HomeFragment homeFragment);
}

/*
 * Declares the member-injection entry point for an EventsFragment.
 */
package app.devicestest;

public interface ShutterTimelineInjector {
    void inject(EventsFragment eventsFragment);
}

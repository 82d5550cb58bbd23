package app.devicestest;

/**
 * ShutterTimelineFragment casts the value from generatedComponent() to this and calls inject once.
 */
public interface EventsFragmentInjector {
    void injectEventsFragment(EventsFragment eventsFragment);
}

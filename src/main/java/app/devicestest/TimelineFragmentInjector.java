package app.devicestest;

/**
 * TimelineFragmentBase casts the value from generatedComponent() to this and calls inject once.
 */
public interface TimelineFragmentInjector {
    void injectTimelineFragment(TimelineFragment timelineFragment);
}

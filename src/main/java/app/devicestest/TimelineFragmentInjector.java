package app.devicestest;

/**
 * TimelineFragmentBase casts the value from b() to this and calls inject once.
 */
public interface TimelineFragmentInjector {
    void inject(TimelineFragment timelineFragment);
}

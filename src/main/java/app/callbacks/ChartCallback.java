package app.callbacks;

/**
 * The screen that hosts a journal list's filters (date range, avatar, type). The list keeps it as
 * its filterCallback and, on a filter change, casts it back to the TimelineFragment it stands for.
 */
public interface ChartCallback {
}

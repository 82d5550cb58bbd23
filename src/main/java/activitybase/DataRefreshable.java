/*
 * Contract for a component that reloads its data when asked.
 */
package activitybase;

public interface DataRefreshable {
    void refreshData();
}

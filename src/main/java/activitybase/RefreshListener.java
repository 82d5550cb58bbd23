/*
 * Declares a single no-argument callback, onRefresh, that returns nothing.
 */
package activitybase;

public interface RefreshListener {
   void onRefresh();
}

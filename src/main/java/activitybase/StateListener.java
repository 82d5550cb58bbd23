/*
 * Declares a single no-argument callback, onStateChanged, that returns nothing.
 */
package activitybase;

public interface StateListener {
   void onStateChanged();
}

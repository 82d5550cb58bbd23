/*
 * Callback that receives the DevicesTestFragment where a selection was made.
 */
package app.devicestest;

public interface SelectionListener {
    void onSelected(DevicesTestFragment devicesTestFragment);
}

package app.devicestest;

/**
 * Callback that receives the ConfigurationFragment on which an item was selected.
 */
public interface SelectionListener2 {
    void onItemSelected(ConfigurationFragment fragment);
}

package app.callbacks;

/**
 * The devices test screen a device list adapter belongs to.
 */
public interface DeviceListener {
}

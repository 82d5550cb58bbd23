package app.callbacks;

/**
 * The shutters screen a shutter name list belongs to; a confirmed new name is saved from it.
 */
public interface ShutterCallback {
}

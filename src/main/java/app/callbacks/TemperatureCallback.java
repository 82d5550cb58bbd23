package app.callbacks;

/**
 * The temperature statement screen that a statement list reports to.
 */
public interface TemperatureCallback {
}

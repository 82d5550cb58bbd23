package app.contracts;

/**
 * The temperature sensor screen a sensor list reports to.
 */
public interface TemperatureHost {
}

/*
 * Generic source that yields a value of type V from get().
 */
package app.measurement2;

public interface Supplier<V> {
    V get();
}

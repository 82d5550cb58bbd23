/*
 * One-method supplier interface; provide returns a value of type T.
 */
package util.provider;

public interface Provider<T> {
    T provide();
}

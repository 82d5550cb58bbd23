package app.hilt;

/**
 * No members; a concrete subclass supplies every method of both interfaces.
 */
public abstract class BaseViewModelInjector implements yd.b_2.d_2, ce.a_2 {
}

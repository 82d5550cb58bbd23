package activitybase;

/**
 * Contract for a view that can return to its initial state.
 */
public interface ResettableView {
    void reset();
}

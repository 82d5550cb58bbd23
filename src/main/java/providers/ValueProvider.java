package providers;

/**
 * Marks the generated classes that hand out one value through a static method.
 */
public interface ValueProvider {
}

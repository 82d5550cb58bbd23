package listeners;

/**
 * The video configuration screen its camera list and privacy row report to.
 */
public interface ConfigListener {
}

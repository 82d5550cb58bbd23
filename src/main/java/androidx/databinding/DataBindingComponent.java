package androidx.databinding;

/**
 * The app's binding component. Every binding adapter here is static, so it asks for no adapter
 * instance.
 */
public interface DataBindingComponent {
}

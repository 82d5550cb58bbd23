/*
 * Base class for the simple fragment activity. The constructor registers a SimpleReadyCallback,
 * which calls inject once the context is available. inject runs only once, guarded by injected5,
 * and calls reset on the generated component seen as a ResettableView.
 */
package activitybase;

import com.tordavan.epsmobile.activities.SimpleFragmentActivity_;

public abstract class BaseSimpleFragmentActivity extends TabbedActivity {
    public boolean injected5 = false;

    public BaseSimpleFragmentActivity() {
        this.addOnContextAvailableListener(new SimpleReadyCallback(this));
    }

    @Override
    public final void inject() {
        if (!injected5) {
            injected5 = true;
            ResettableView view = (ResettableView) this.generatedComponent();
            SimpleFragmentActivity_ activity = (SimpleFragmentActivity_) this;
            view.reset();
        }
    }
}

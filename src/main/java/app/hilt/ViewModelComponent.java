/*
 * Holds the activity-retained scope: one lazily created retained lifecycle per instance, and a new
 * ViewModelComponentBuilder per activityComponentBuilder() call, given this component and the app
 * component.
 */
package app.hilt;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class ViewModelComponent extends BaseViewModelComponent {
    public Provider<ActivityRetainedLifecycle> viewModelProvider;
    public final AppComponent appComponent;
    public final ViewModelComponent self = this;

    @SuppressWarnings("unchecked")
    public ViewModelComponent(final AppComponent appComponent) {
        this.appComponent = appComponent;
        // DoubleCheck memoizes the factory, so the first get() creates a RetainedLifecycleImpl and
        // later calls return that same object.
        this.viewModelProvider = DoubleCheck.provider(new ViewModelFactory<>());
    }

    @Override
    public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return viewModelProvider.get();
    }

    @Override
    public final ViewModelComponentBuilder activityComponentBuilder() {
        final ViewModelComponent viewModelComponent = this.self;
        final AppComponent component = this.appComponent;

        return new ViewModelComponentBuilder(component, viewModelComponent);
    }

    public static final class ViewModelFactory<T> implements Provider<T> {
        @Override
        @SuppressWarnings("unchecked")
        public final T get() {
            // Unchecked cast: T must be a supertype of RetainedLifecycleImpl, or a
            // ClassCastException surfaces at the caller.
            return (T) new RetainedLifecycleImpl();
        }
    }
}

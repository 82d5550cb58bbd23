package app.hilt;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.internal.Preconditions;

/**
 * Builds the activity-retained component (ViewModelComponent) of one activity. Hilt's
 * ActivityRetainedComponentManager gets it from AppComponent.retainedComponentBuilder() and hands
 * it the activity's saved-state holder before build().
 */
public final class ComponentInjector implements ActivityRetainedComponentBuilder {
    public final AppComponent appComponent;
    public SavedStateHandleHolder savedStateHandleHolder;

    public ComponentInjector(final AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final ComponentInjector savedStateHandleHolder(final SavedStateHandleHolder savedStateHandleHolder) {
        this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
        return this;
    }

    /**
     * Each build() makes a new component, so every activity (not every configuration change)
     * gets its own retained lifecycle.
     */
    @Override
    public final ViewModelComponent build() {
        Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
        return new ViewModelComponent(appComponent);
    }
}

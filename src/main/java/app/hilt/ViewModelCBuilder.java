/*
 * Collects the saved-state handle and lifecycle of one view-model request through chained setters.
 * build() then checks both and creates a ViewModelComponentImpl sharing the application and
 * activity-retained components.
 */
package app.hilt;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.internal.Preconditions;

/**
 * Builds the view-model component (ViewModelComponentImpl) for one view model request of
 * HiltViewModelFactory, with that request's SavedStateHandle.
 */
public final class ViewModelCBuilder implements ViewModelComponentBuilder {
    public final AppComponent appComponent;
    public final ViewModelComponent viewModelComponent;
    public SavedStateHandle savedStateHandle;
    public ViewModelLifecycle viewModelLifecycle;

    public ViewModelCBuilder(final AppComponent appComponent, final ViewModelComponent viewModelComponent) {
        this.appComponent = appComponent;
        this.viewModelComponent = viewModelComponent;
    }

    @Override
    public final ViewModelCBuilder savedStateHandle(final SavedStateHandle savedStateHandle) {
        // A null handle throws at once from checkNotNull rather than later at build.
        this.savedStateHandle = Preconditions.checkNotNull(savedStateHandle);
        return this;
    }

    @Override
    public final ViewModelCBuilder viewModelLifecycle(final ViewModelLifecycle viewModelLifecycle) {
        this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
        return this;
    }

    @Override
    public final ViewModelComponentImpl build() {
        // Skipping either setter makes checkBuilderRequirement throw IllegalStateException; the
        // new component receives only the handle and the two shared components.
        Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
        Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
        return new ViewModelComponentImpl(appComponent, viewModelComponent, savedStateHandle);
    }
}

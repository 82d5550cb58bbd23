/*
 * Holds the activity set through activity(), then build() creates a FragmentComponent with it and
 * the two components given to the constructor.
 */
package app.hilt;

import android.app.Activity;

import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.internal.Preconditions;

/**
 * Builds the activity component (FragmentComponent) of one activity, under the activity-retained
 * component that ViewModelComponent.activityComponentBuilder() passes in.
 */
public final class ViewModelComponentBuilder implements ActivityComponentBuilder {
    public final AppComponent appComponent;
    public final ViewModelComponent viewModelComponent;
    public Activity activity;

    public ViewModelComponentBuilder(final AppComponent appComponent, final ViewModelComponent viewModelComponent) {
        this.appComponent = appComponent;
        this.viewModelComponent = viewModelComponent;
    }

    @Override
    public final ViewModelComponentBuilder activity(final Activity activity) {
        // A null activity is refused at once by checkNotNull.
        this.activity = Preconditions.checkNotNull(activity);
        return this;
    }

    @Override
    public final FragmentComponent build() {
        // Calling build() without a prior activity() call fails here with IllegalStateException;
        // each build makes a new component.
        Preconditions.checkBuilderRequirement(activity, Activity.class);
        return new FragmentComponent(appComponent, viewModelComponent, activity);
    }
}

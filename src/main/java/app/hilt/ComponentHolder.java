/*
 * Builds the fragment-level injector from the app, view model and fragment components it holds; a
 * fragment has to be set before build() succeeds.
 */
package app.hilt;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.internal.Preconditions;

public final class ComponentHolder implements FragmentComponentBuilder {
    public final AppComponent appComponent;
    public final ViewModelComponent viewModelComponent;
    public final FragmentComponent fragmentComponent;
    public Fragment fragment;

    public ComponentHolder(final AppComponent appComponent,
                           final ViewModelComponent viewModelComponent,
                           final FragmentComponent fragmentComponent) {
        this.appComponent = appComponent;
        this.viewModelComponent = viewModelComponent;
        this.fragmentComponent = fragmentComponent;
    }

    /**
     * The fragment the component is built for; FragmentComponentManager passes it before build().
     */
    @Override
    public final ComponentHolder fragment(final Fragment fragment) {
        // A null fragment throws NullPointerException here; returning this lets
        // fragment(f).build() be chained.
        this.fragment = Preconditions.checkNotNull(fragment);
        return this;
    }

    @Override
    public final FragmentInjector build() {
        // Throws IllegalStateException when fragment() was never called; the fragment is only
        // checked here, and the injector receives the three components.
        Preconditions.checkBuilderRequirement(fragment, Fragment.class);
        return new FragmentInjector(appComponent, viewModelComponent, fragmentComponent);
    }
}

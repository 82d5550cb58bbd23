package app.hilt;

/**
 * Plain holder of three components; every field is final, so a holder never switches components
 * after construction.
 */
public final class ComponentHolder {
    public final AppComponent appComponent;
    public final ViewModelComponent viewModelComponent;
    public final FragmentComponent fragmentComponent;

    public ComponentHolder(final AppComponent appComponent,
                           final ViewModelComponent viewModelComponent,
                           final FragmentComponent fragmentComponent) {
        this.appComponent = appComponent;
        this.viewModelComponent = viewModelComponent;
        this.fragmentComponent = fragmentComponent;
    }
}

package app.hilt;

import services.AppServiceComponent;

public final class ComponentFactory implements AppServiceComponent.Factory {
    public ComponentFactory(final AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    public final AppComponent appComponent;

    /**
     * Each create() call builds a new ApiServiceComponent around the one application component.
     */
    @Override
    public final ApiServiceComponent create() {
        return new ApiServiceComponent(appComponent);
    }
}

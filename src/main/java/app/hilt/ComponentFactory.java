/*
 * Network component factory; each create() call returns a new ApiServiceComponent built on the
 * same AppComponent.
 */
package app.hilt;

import networking.NetworkComponent;

public final class ComponentFactory implements NetworkComponent.Factory {
    public ComponentFactory(final AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    public final AppComponent appComponent;

    @Override
    public final ApiServiceComponent create() {
        return new ApiServiceComponent(appComponent);
    }
}

/*
 * Sends one UserAttribute through the service's current RemoteService and then calls
 * onRequestSent. If no remote service is set when run executes, it logs an error and drops the
 * data without sending anything.
 */
package app.measurement2;

public final class UserPropertySetter implements Runnable {
    public final UserAttribute userAttribute;

    // When set, the property is sent without a value
    public final boolean omitValue;

    public final AttributeValue value;

    public final MeasurementService service;

    public UserPropertySetter(MeasurementService measurementService, UserAttribute userProperty, boolean omitValue, AttributeValue value) {
        this.userAttribute = userProperty;
        this.omitValue = omitValue;
        this.value = value;
        this.service = measurementService;
    }

    public final void run() {
        MeasurementService measurementService = this.service;
        RemoteService remoteService = measurementService.remoteService;
        // remoteService is read when run executes, not at construction, so a service cleared in
        // between is caught here.
        if (remoteService == null) {
            measurementService.getLogger().error.log("Discarding data. Failed to set user property");
            return;
        }
        UserAttribute userProperty = this.userAttribute;
        m8.n_2.i(userProperty);
        this.service.send(remoteService, this.omitValue ? null : this.value, userProperty);
        // Reached only after send returns; the early return above skips this call.
        this.service.onRequestSent();
    }
}

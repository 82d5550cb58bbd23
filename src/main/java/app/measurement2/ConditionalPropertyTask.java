/*
 * Runnable that passes a user attribute, and optionally a conditional user property, to the
 * measurement service's dispatch through the current binder. When no binder is connected it logs
 * an error and drops the data without dispatching.
 */
package app.measurement2;

public final class ConditionalPropertyTask implements Runnable {
    public final boolean omitProperty;
    public final ConditionalUserProperty property;
    public final UserAttribute attribute;
    public final MeasurementService service;

    public ConditionalPropertyTask(MeasurementService service, UserAttribute attribute, boolean omitProperty, ConditionalUserProperty property, ConditionalUserProperty otherProperty) {
        this.attribute = attribute;
        this.omitProperty = omitProperty;
        this.property = property;
        this.service = service;
    }

    public final void run() {
        ConditionalUserProperty propertyToSend;
        MeasurementService measurementService = this.service;
        TechnicalDefectRuleUpdateAdapter binder = measurementService.binder;
        // A null binder means no service connection, so nothing is queued for later and markActive
        // is not called.
        if (binder == null) {
            measurementService.getLog().error.log("Discarding data. Failed to send conditional user property to service");
            return;
        }
        // With omitProperty set, dispatch receives null in place of the stored property.
        if (this.omitProperty) {
            propertyToSend = null;
        } else {
            propertyToSend = this.property;
        }
        UserAttribute userAttribute = this.attribute;
        // The attribute must be non-null before dispatch.
        common.Checks.notNull(userAttribute);
        measurementService.dispatch(binder, propertyToSend, userAttribute);
        measurementService.markActive();
    }
}

/*
 * Defers a user-properties query to the measurement service's queue. run() resolves the
 * MeasurementService, checks thread and initialization, fetches a callback, and then enqueues a
 * UserPropertiesRequest with the stored package name, property name, includeInternal flag and b1_2
 * callback.
 */
package app.measurement2;

import com.google.android.gms.internal.measurement.b1_2;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class UserPropertiesTask implements Runnable {
    public final b1_2 callback;
    public final boolean includeInternal;
    public final String packageName;
    public final AppMeasurementDynamiteService service;
    public final String userPropertyName;

    @Override
    public final void run() {
        AppMeasurementDynamiteService appMeasurementDynamiteService = this.service;
        MeasurementService client = appMeasurementDynamiteService.e.measurementService();
        b1_2 callback = this.callback;
        String packageName = this.packageName;
        String userPropertyName = this.userPropertyName;
        boolean includeInternal = this.includeInternal;
        // getCallback(false) is called only after both checks, and run() returns as soon as the
        // request is enqueued, so any answer comes from the queued UserPropertiesRequest rather
        // than from this method.
        client.checkThread();
        client.checkInitialized();
        ServiceCallback serviceCallback = client.getCallback(false);
        client.enqueue(new UserPropertiesRequest(client, packageName, userPropertyName, serviceCallback, includeInternal, callback));
    }

    public UserPropertiesTask(AppMeasurementDynamiteService appMeasurementDynamiteService, b1_2 callback, String packageName, String userPropertyName, boolean includeInternal) {
        this.callback = callback;
        this.packageName = packageName;
        this.userPropertyName = userPropertyName;
        this.includeInternal = includeInternal;
        this.service = appMeasurementDynamiteService;
    }
}

/*
 * Asks the connected measurement service to bundle an event for an app id and hands the returned
 * bytes to the result receiver. deliverBytes is called once on every path: with null when there is
 * no binder or the remote call fails, and when another throwable escapes, the bytes obtained so
 * far are delivered before it is rethrown.
 */
package app.measurement2;

import android.os.RemoteException;

public final class SendEventTask implements Runnable {
    public final EventParcel event;
    public final String appId;
    public final com.google.android.gms.internal.measurement.b1_2 receiver;
    public final MeasurementService service;

    public SendEventTask(MeasurementService service, EventParcel event, String appId, com.google.android.gms.internal.measurement.b1_2 receiver) {
        this.event = event;
        this.appId = appId;
        this.receiver = receiver;
        this.service = service;
    }

    public final void run() {
        // Starts as null, so the receiver gets null whenever no reply arrived.
        byte[] bytes = null;
        com.google.android.gms.internal.measurement.b1_2 resultReceiver = this.receiver;
        MeasurementService measurementService = this.service;
        try {
            try {
                TechnicalDefectRuleUpdateAdapter binder = measurementService.binder;
                // Without a binder the event is dropped and only logged.
                if (binder == null) {
                    measurementService.getLog().error.log("Discarding data. Failed to send event to service to bundle");
                } else {
                    bytes = binder.sendEventToBundle(this.event, this.appId);
                    measurementService.markActive();
                }
            } catch (RemoteException e) {
                measurementService.getLog().error.logWithValue("Failed to send event to the service to bundle", e);
            }
        } catch (Throwable th) {
            // Delivers before rethrowing so the receiver is not left waiting.
            measurementService.utils().deliverBytes(resultReceiver, bytes);
            throw th;
        }
        measurementService.utils().deliverBytes(resultReceiver, bytes);
    }
}

/*
 * Runs one of two measurement-service jobs, chosen by the mode its constructor sets. In mode 0,
 * built from an e_2 and an AtomicReference, it resolves the MeasurementService and enqueues a
 * ReferenceResultTask carrying the reference, package name and extra name. In mode 1, built from a
 * MeasurementService, it asks the connected remote service for conditional properties, converts
 * the reply to Bundles and hands them to the sender for the b1_2 callback. The fields are typed
 * loosely so both modes can share them, and run() casts them back by mode.
 */
package app.measurement2;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.b1_2;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import checks.Preconditions;

public final class ConditionalPropertiesTask implements Runnable {
    // 0: hands an AtomicReference request to the service, 1: fetches conditional properties
    public final int mode;
    /**
     * Holds a ServiceCallback in mode 1 and an AtomicReference in mode 0; extra likewise holds a
     * b1_2 or a String.
     */
    public final Object resultHolder;
    public final String origin;
    public final String packageName;
    public final Object extra;
    /**
     * Both MeasurementService and e_2 are stored here, so run() must cast it to the type its mode
     * expects.
     */
    public final MutableState service;

    public ConditionalPropertiesTask(MeasurementService measurementService, String origin, String packageName, ServiceCallback serviceCallback, b1_2 callback) {
        this.mode = 1;
        this.origin = origin;
        this.packageName = packageName;
        this.resultHolder = serviceCallback;
        this.extra = callback;
        this.service = measurementService;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                MeasurementService client = ((AppMeasurementService) ((com.google.android.gms.measurement.internal.e_2) this.service).A).measurementService();
                AtomicReference atomicReference = (AtomicReference) this.resultHolder;
                String requestPackage = this.packageName;
                String extraName = (String) this.extra;
                // The thread and initialization checks run before the callback is fetched and the
                // request is queued; this task returns at once, and the queued ReferenceResultTask
                // fills the reference later.
                client.checkThread();
                client.checkInitialized();
                ServiceCallback serviceCallback = client.getCallback(false);
                client.enqueue(new ReferenceResultTask(client, atomicReference, requestPackage, extraName, serviceCallback));
                return;
            default:
                String originName = this.origin;
                String packageId = this.packageName;
                ArrayList<Bundle> bundles = new ArrayList<>();
                try {
                    TechnicalDefectRuleUpdateAdapter technicalDefectRuleUpdateAdapter = ((MeasurementService) this.service).remoteService;
                    // Returning here still runs the finally block, so the callback gets the empty
                    // list created above.
                    if (technicalDefectRuleUpdateAdapter == null) {
                        ((MeasurementService) this.service).logger().error.logArgs(originName, packageId, "Failed to get conditional properties; not connected to service");
                        return;
                    } else {
                        Preconditions.checkNotNull((ServiceCallback) this.resultHolder);
                        // If the remote call throws, bundles keeps its empty starting value;
                        // markActive runs only after a successful reply.
                        bundles = BundleUtils.toBundleList(technicalDefectRuleUpdateAdapter.getConditionalProperties(originName, packageId, (ServiceCallback) this.resultHolder));
                        ((MeasurementService) this.service).markActive();
                    }
                } catch (RemoteException e) {
                    ((MeasurementService) this.service).logger().error.log("Failed to get conditional properties; remote exception", originName, packageId, e);
                } finally {
                    // The callback always receives a result, empty on failure
                    ((MeasurementService) this.service).sender().sendBundles((b1_2) this.extra, bundles);
                }
        }
    }

    public ConditionalPropertiesTask(com.google.android.gms.measurement.internal.e_2 task, AtomicReference atomicReference, String packageName, String extraName) {
        this.mode = 0;
        this.service = task;
        this.resultHolder = atomicReference;
        this.origin = null;
        this.packageName = packageName;
        this.extra = extraName;
    }
}

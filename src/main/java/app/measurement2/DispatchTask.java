/*
 * Runnable whose kind selects one of six actions, with target and argument cast to different types
 * in each case. Kind 0 hands a user attribute to a manager, 1 merges timestamped entries into
 * analytics, 2 applies DMA consent settings, 3 resets data on the service, 4 completes a service
 * connection, and any other kind delivers a task failure to a listener. A kind paired with the
 * wrong object types makes run throw ClassCastException.
 */
package app.measurement2;

import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzin;

import java.util.List;

public final class DispatchTask implements Runnable {
    public final Object argument;
    public final Object target;
    public final int kind;

    /**
     * Fixes kind 1, with the analytics object as argument and the entry list as target, matching
     * the casts in case 1.
     */
    public DispatchTask(com.google.android.gms.measurement.internal.e_2 analytics, List list) {
        this.kind = 1;
        this.argument = analytics;
        this.target = list;
    }

    public final void run() {
        switch (this.kind) {
            case 0:
                ServiceRouter router = (ServiceRouter) this.target;
                router.manager.a0();
                com.google.android.gms.measurement.internal.h_2 manager = router.manager;
                UserAttribute userAttribute = (UserAttribute) this.argument;
                // Must run on the worker thread, and the attribute's appId must be non-empty
                // before g receives it.
                manager.i().checkOnWorkerThread();
                manager.b0();
                common.Checks.notEmpty(userAttribute.appId);
                manager.g(userAttribute);
                return;
            case 1:
                com.google.android.gms.measurement.internal.e_2 analytics = (com.google.android.gms.measurement.internal.e_2) this.argument;
                List entries = (List) this.target;
                analytics.s();
                // Entries are only merged on API level 30 and above; on older releases the list is
                // ignored and W is not called.
                if (android.os.Build.VERSION.SDK_INT >= 30) {
                    android.util.SparseArray timestamps = analytics.q().getSourceTimestamps();
                    for (TimestampedEntry entry : (List<TimestampedEntry>) entries) {
                        // An entry is added when its source has no stored timestamp or the stored
                        // one is older: stored 100 and entry 150 adds it, while stored 150 and
                        // entry 150 skips it.
                        if (!timestamps.contains(entry.source) || ((Long) timestamps.get(entry.source)).longValue() < entry.timestamp) {
                            analytics.R().add(entry);
                        }
                    }
                    // W runs once after the loop, even when no entry was added.
                    analytics.W();
                    return;
                }
                return;
            case 2:
                com.google.android.gms.measurement.internal.e_2 consentAnalytics = (com.google.android.gms.measurement.internal.e_2) this.target;
                WaterRuleInsertionAdapter storage = consentAnalytics.q();
                com.google.android.gms.measurement.internal.b_2 consentSettings = (com.google.android.gms.measurement.internal.b_2) this.argument;
                storage.checkOnWorkerThread();
                com.google.android.gms.measurement.internal.b_2 currentSettings = storage.getStoredConsentSettings();
                // zzin.i compares the proposed source a with the stored one; when it returns true
                // the settings string b is written to preferences under dma_consent_settings.
                if (zzin.i(consentSettings.a, currentSettings.a)) {
                    android.content.SharedPreferences.Editor editor = storage.getPreferences().edit();
                    editor.putString("dma_consent_settings", consentSettings.b);
                    editor.apply();
                } else {
                    // null marks that the proposed settings were not stored
                    currentSettings = null;
                }
                // A non-null currentSettings means the proposed settings were written.
                if (currentSettings != null) {
                    consentAnalytics.j().verbose.logWithValue("Setting DMA consent. consent", consentSettings);
                    // With the consent service flag on and consent updates supported, a SwitchTask
                    // of kind 3 is run on the service; otherwise the service is restarted with
                    // false.
                    if (consentAnalytics.o().isEnabled(null, FeatureFlags.CONSENT_SERVICE) && consentAnalytics.x().supportsConsentUpdate()) {
                        MeasurementService measurementService = consentAnalytics.x();
                        measurementService.checkOnWorkerThread();
                        measurementService.checkInitialized();
                        measurementService.runOnService(new app.messaging.SwitchTask(3, measurementService));
                        return;
                    }
                    consentAnalytics.x().restart(false);
                    return;
                }
                // Reached only when zzin.i returned false, so stored preferences stay unchanged.
                consentAnalytics.j().warn.logWithValue("Lower precedence consent source ignored, proposed source", consentSettings.a);
                return;
            case 3:
                UserAttribute resetAttribute = (UserAttribute) this.argument;
                MeasurementService serviceForReset = (MeasurementService) this.target;
                TechnicalDefectRuleUpdateAdapter resetBinder = serviceForReset.binder;
                // Without a binder the reset is only logged and markActive is skipped.
                if (resetBinder == null) {
                    serviceForReset.getLog().error.log("Failed to reset data on the service: not connected to service");
                } else {
                    try {
                        common.Checks.notNull(resetAttribute);
                        resetBinder.resetData(resetAttribute);
                    } catch (RemoteException e) {
                        serviceForReset.getLog().error.logWithValue("Failed to reset data on the service: remote exception", e);
                    }
                    // Runs even when resetData threw RemoteException, since that exception is
                    // caught above.
                    serviceForReset.markActive();
                }
                return;
            case 4:
                // Holding the connector's lock makes clearing connecting and installing the binder
                // one step for any other code that also locks the connector.
                synchronized (((ServiceConnector) this.target)) {
                    ((ServiceConnector) this.target).connecting = false;
                    // If the service already reports a connection, the new binder is dropped, but
                    // connecting is still cleared.
                    if (!((ServiceConnector) this.target).service.isConnected()) {
                        ((ServiceConnector) this.target).service.getLog().verbose.log("Connected to service");
                        MeasurementService connectedService = ((ServiceConnector) this.target).service;
                        TechnicalDefectRuleUpdateAdapter connectedBinder = (TechnicalDefectRuleUpdateAdapter) this.argument;
                        connectedService.checkOnWorkerThread();
                        common.Checks.notNull(connectedBinder);
                        // The binder is installed before markActive and onConnected run.
                        connectedService.binder = connectedBinder;
                        connectedService.markActive();
                        connectedService.onConnected();
                    }
                }
                return;
            default:
                // The listener is read and called under the callback's lock; a null listener means
                // nothing is delivered, and a result with a null exception fails the notNull
                // check.
                synchronized (((tasks.FailureCallback) this.target).lock) {
                    tasks.FailureListener listener = ((tasks.FailureCallback) this.target).listener;
                    if (listener != null) {
                        Exception exception = ((tasks.AsyncResult) this.argument).getException();
                        common.Checks.notNull(exception);
                        listener.onFailure(exception);
                    }
                }
                return;
        }
    }

    /**
     * General constructor; target and argument must have the types that the case chosen by kind
     * casts them to.
     */
    public DispatchTask(Object target, int kind, Object argument) {
        this.kind = kind;
        this.argument = argument;
        this.target = target;
    }
}

/*
 * Runs one of three jobs chosen by kind, reusing three untyped Object fields whose meaning depends
 * on the branch. Kind 0 sends a request built from an adapter's message id and optional product
 * id, and counts down a latch once that send completes. Kind 1 queries a referrer service for a
 * package name and logs any failure. Every other kind registers or updates a conditional user
 * property through a router's service.
 */
package app.messaging;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.internal.measurement.q0_2;

import app.measurement2.AppMeasurementService;
import app.measurement2.ConditionalUserProperty;
import app.measurement2.InstallReferrerParams;
import app.measurement2.ReferrerHost;
import app.measurement2.ServiceCallback;
import app.measurement2.ServiceLifecycle;
import app.measurement2.ServiceLogger;
import app.measurement2.ServiceRouter;

import app.tasks.Task2;
import app.tasks.Tasks;

import java.util.concurrent.CountDownLatch;

// Runs one of several tasks; kind selects which, and the three objects are cast per kind.
public final class DispatchTask implements Runnable {
    /**
     * Read only by run; kind 0 comes from the first constructor, and any value other than 0 or 1
     * takes the default branch.
     */
    public final int kind;
    /**
     * Holds a CountDownLatch for kind 0, InstallReferrerParams for kind 1 and a ServiceRouter
     * otherwise, despite its name.
     */
    public final Object latch;
    public final Object context;
    public final Object payload;

    // Creates a task of kind 0.
    public DispatchTask(Context context, BaseListAdapter adapter, CountDownLatch latch) {
        this.kind = 0;
        this.context = context;
        this.payload = adapter;
        this.latch = latch;
    }

    /**
     * Callers must pass objects matching the casts for the chosen kind, or run throws
     * ClassCastException.
     */
    public DispatchTask(int kind, Object latch, Object context, Object payload) {
        this.kind = kind;
        this.context = context;
        this.payload = payload;
        this.latch = latch;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                BaseListAdapter adapter = (BaseListAdapter) payload;
                Task2 task;
                // With no message id, no request is sent, but an already completed task is used so
                // the latch is still counted down.
                if (TextUtils.isEmpty(adapter.getMessageId())) {
                    task = Tasks.completed(null);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("google.message_id", adapter.getMessageId());
                    // An Integer is used so that an absent extra stays distinguishable from 0; the
                    // default of 0 is never read because hasExtra is checked first.
                    Integer productId = null;
                    Intent intent = adapter.intent;
                    if (intent.hasExtra("google.product_id")) {
                        productId = intent.getIntExtra("google.product_id", 0);
                    }
                    if (productId != null) {
                        bundle.putInt("google.product_id", productId);
                    }
                    bundle.putBoolean("supports_message_handled", true);
                    BaseFragment2 messenger = BaseFragment2.get((Context) context);
                    int requestId;
                    // Locking the messenger gives concurrent tasks distinct ids; with
                    // nextRequestId at 5, this request gets 5 and the counter becomes 6.
                    synchronized (messenger) {
                        requestId = messenger.nextRequestId++;
                    }
                    task = messenger.send(new MessageRequest(requestId, 2, bundle));
                }
                // The listener is attached on both paths, so a thread waiting on the latch is
                // always released.
                task.addOnCompleteListener(CameraDao.executor,
                        new CountDownListener(0, (CountDownLatch) latch));
                break;
            }
            case 1: {
                // This kind uses latch as the parameters and context as the service; payload is
                // unused.
                InstallReferrerParams referrerParams = (InstallReferrerParams) latch;
                ReferrerHost client = referrerParams.referrerHost;
                String packageName = referrerParams.packageName;
                q0_2 service = (q0_2) context;
                AppMeasurementService appMeasurementService = client.measurement;
                ServiceLifecycle serviceLifecycle = appMeasurementService.lifecycle;
                AppMeasurementService.checkInitialized(serviceLifecycle);
                serviceLifecycle.start();
                ServiceLogger serviceLogger = appMeasurementService.logger;
                // A null service is logged as an error and no query is made.
                if (service != null) {
                    Bundle hmsBundle = new Bundle();
                    hmsBundle.putString("package_name", packageName);
                    try {
                        // A null result or an exception is only logged as a warning and never
                        // rethrown, so the lifecycle start below always runs.
                        if (service.j(hmsBundle) == null) {
                            AppMeasurementService.checkInitialized(serviceLogger);
                            serviceLogger.warnLogger.log("Install Referrer Service returned a null response");
                        }
                    } catch (Exception e) {
                        AppMeasurementService.checkInitialized(serviceLogger);
                        String message = e.getMessage();
                        serviceLogger.warnLogger.log("Exception occurred while retrieving the Install Referrer", message);
                    }
                } else {
                    AppMeasurementService.checkInitialized(serviceLogger);
                    serviceLogger.errorLogger.log("Attempting to use Install Referrer Service while it is not initialized");
                }
                // The lifecycle is checked and started again after the query, whatever its
                // outcome.
                AppMeasurementService appMeasurementService2 = client.measurement;
                ServiceLifecycle serviceLifecycle2 = appMeasurementService2.lifecycle;
                AppMeasurementService.checkInitialized(serviceLifecycle2);
                serviceLifecycle2.start();
                break;
            }
            default: {
                ServiceRouter client = (ServiceRouter) latch;
                client.service.prepare();
                ConditionalUserProperty conditionalUserProperty = (ConditionalUserProperty) context;
                // A null from zza selects register, otherwise update; both receive the same
                // callback.
                if (conditionalUserProperty.value.zza() == null) {
                    client.service.register(conditionalUserProperty,
                            (ServiceCallback) payload);
                } else {
                    client.service.update(conditionalUserProperty,
                            (ServiceCallback) payload);
                }
                break;
            }
        }
    }
}

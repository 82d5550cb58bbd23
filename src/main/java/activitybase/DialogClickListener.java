package activitybase;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.util.Log;

import com.tordavan.epsmobile.network.AsyncPollingCallback;
import com.tordavan.epsmobile.network.EpsApiClient;
import com.tordavan.epsmobile.network.EpsRequestManager;
import com.tordavan.protection24.R;
import com.google.android.play.core.review.ReviewException;

import app.devicestest.HomeBaseFragment;

import h9.CompletionSource;
import h9.TaskResult;
import h9.Tasks;

import java.time.Duration;
import java.time.Instant;

import qa.InAppReviewManager;
import qa.ReviewFlowRequest;
import qa.ReviewService;

import ra.PlayCoreLogger;
import ra.RemoveSourceListener;
import ra.ServiceConnectionManager;
import ra.ServiceTaskRunnable;

/**
 * kind picks the action: 0 submits an alarm schedule, 1 may prompt for an in-app review, and any
 * other value starts an open request.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final int kind;

    public DialogClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0: {
                AbstractAlarmScheduleActivity activity = (AbstractAlarmScheduleActivity) this.target;
                activity.showProgressDialog(null, null);
                activity.submitSchedule();
                return;
            }
            case 1: {
                HomeActivity homeActivity = (HomeActivity) this.target;
                SharedPreferences preferences = homeActivity.accountManager.preferences;
                // -1 means no review prompt date has been stored.
                Long defaultDate = -1L;
                Long storedDate;
                try {
                    storedDate = preferences.getLong("lastInAppReviewPromptDate", defaultDate);
                } catch (ClassCastException e) {
                    // The date may have been stored as text
                    try {
                        // If the text cannot be parsed either, the original ClassCastException is
                        // rethrown.
                        storedDate = Long.parseLong(preferences.getString("lastInAppReviewPromptDate", "" + defaultDate));
                    } catch (Exception parseError) {
                        throw e;
                    }
                }
                long lastPromptDate = storedDate;

                // With no stored date, only the enabled flag counts. Otherwise more than 30 whole
                // days must have passed, so a prompt 30 days and 23 hours ago still waits.
                if (lastPromptDate == -1L ? homeActivity.appRepository.isReviewEnabled()
                        : Duration.between(Instant.ofEpochMilli(lastPromptDate), Instant.now()).toDays() > 30L
                        && homeActivity.appRepository.isReviewEnabled()) {
                    Context baseContext = homeActivity.getBaseContext();
                    Context applicationContext = baseContext.getApplicationContext();
                    // Falls back to the base context only when there is no application context.
                    Context appContext = applicationContext != null ? applicationContext : baseContext;
                    InAppReviewManager reviewManager = new InAppReviewManager(new ReviewService(appContext));
                    ReviewService service = reviewManager.service;
                    PlayCoreLogger logger = ReviewService.logger;
                    logger.debug("requestInAppReview (%s)", service.packageName);
                    TaskResult task;
                    // Without a Play Store connection, the task fails at once with a
                    // ReviewException, and the listener below still runs.
                    if (service.connection == null) {
                        Object[] noArgs = new Object[0];
                        // Level 6 is Log.ERROR.
                        if (Log.isLoggable("PlayCore", 6)) {
                            PlayCoreLogger.log(logger.tag, "Play Store app is either not installed or not the official version", noArgs);
                        }

                        task = Tasks.forException(new ReviewException());
                    } else {
                        CompletionSource completionSource = new CompletionSource<>();
                        ServiceConnectionManager serviceConnection = service.connection;
                        ReviewFlowRequest request = new ReviewFlowRequest(service, completionSource, completionSource);
                        // Registered under the lock so the source is removed again once its task
                        // completes.
                        synchronized (serviceConnection.lock) {
                            serviceConnection.pendingSources.add(completionSource);
                            completionSource.task.addOnCompleteListener(new RemoveSourceListener(serviceConnection, completionSource));
                        }

                        synchronized (serviceConnection.lock) {
                            // A previous non-zero count only adds a debug log (level 3).
                            if (serviceConnection.connectionCount.getAndIncrement() > 0) {
                                PlayCoreLogger serviceConnectionLogger = serviceConnection.logger;
                                Object[] noArgs = new Object[0];
                                if (Log.isLoggable("PlayCore", 3)) {
                                    PlayCoreLogger.log(serviceConnectionLogger.tag, "Already connected to the service.", noArgs);
                                }
                            }
                        }

                        serviceConnection.getHandler().post(new ServiceTaskRunnable(serviceConnection, completionSource, request));
                        task = completionSource.task;
                    }

                    task.addOnCompleteListener(new AppUpdateCompleteListener(homeActivity, reviewManager));
                } else {
                    // When no prompt is due, the fetch starts directly.
                    homeActivity.checkConnectionAndFetch();
                    return;
                }

                return;
            }
            default: {
                HomeBaseFragment fragment = (HomeBaseFragment) this.target;
                fragment.progressDialog = new ProgressDialog(fragment.getActivity());
                fragment.progressDialog.setTitle(R.string.ihm_toul_open_progress_title);
                fragment.progressDialog.setMessage(fragment.getString(R.string.ihm_global_wait));
                fragment.progressDialog.setIndeterminate(true);
                fragment.progressDialog.setCancelable(false);
                fragment.progressDialog.show();
                EpsRequestManager requestManager = fragment.networkClient;
                // The open request is sent only when the request manager is not disabled.
                if (!requestManager.isSessionExpired()) {
                    requestManager.apiService.getShuttersAllowOpen(EpsRequestManager.getSessionId()).enqueue(new AsyncPollingCallback(requestManager));
                }
                return;
            }
        }
    }
}

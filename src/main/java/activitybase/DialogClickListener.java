/*
 * Dialog button handler whose behaviour depends on kind, with target cast to a different screen
 * per kind: 0 publishes alarm schedules behind a progress dialog, 1 decides between the in-app
 * review flow and the home screen's normal fetch, and any other value shows a blocking progress
 * dialog and calls getShuttersAllowOpen. Because target is cast without a check, the kind passed
 * to the constructor must match the object's type or onClick throws ClassCastException.
 */
package activitybase;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.tordavan.epsmobile.network.AsyncPollingCallback;
import com.tordavan.epsmobile.network.EpsApiClient;
import com.tordavan.epsmobile.network.EpsRequestManager;
import com.tordavan.protection24.R;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import app.devicestest.HomeBaseFragment;

import java.time.Duration;
import java.time.Instant;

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
                activity.publishSchedules();
                return;
            }
            case 1: {
                HomeActivity homeActivity = (HomeActivity) this.target;
                SharedPreferences preferences = homeActivity.accountManager.getSharedPreferences();
                // -1 marks "never prompted"; it is also the result when the key is absent, so a
                // first run goes straight to the enabled check.
                Long defaultDate = -1L;
                Long storedDate;
                try {
                    storedDate = preferences.getLong("lastInAppReviewPromptDate", defaultDate);
                } catch (ClassCastException e) {
                    // The date may have been stored as text
                    try {
                        storedDate = Long.parseLong(preferences.getString("lastInAppReviewPromptDate", "" + defaultDate));
                    } catch (Exception parseError) {
                        // If the stored value is neither a long nor a numeric string, the original
                        // ClassCastException is rethrown rather than the parse error.
                        throw e;
                    }
                }
                long lastPromptDate = storedDate;

                // A prompt is allowed when none was shown before, or when more than 30 whole days
                // have passed since the last one, and in both cases only if the repository enables
                // in-app review; e.g. a prompt 31 days ago gives toDays() 31 and qualifies, while
                // exactly 30 days does not.
                if (lastPromptDate == -1L ? homeActivity.appRepository.isInAppReviewEnabled()
                        : Duration.between(Instant.ofEpochMilli(lastPromptDate), Instant.now()).toDays() > 30L
                        && homeActivity.appRepository.isInAppReviewEnabled()) {
                    Context baseContext = homeActivity.getBaseContext();
                    Context applicationContext = baseContext.getApplicationContext();
                    // Falls back to the base context when getApplicationContext() returns null.
                    Context appContext = applicationContext != null ? applicationContext : baseContext;
                    ReviewManager reviewManager = ReviewManagerFactory.create(appContext);
                    // Without a Play Store connection the task fails with a ReviewException, and
                    // the listener below still runs.
                    Task<ReviewInfo> task = reviewManager.requestReviewFlow();
                    task.addOnCompleteListener(new AppUpdateCompleteListener(homeActivity, reviewManager));
                } else {
                    // When no review is due, the home screen goes straight on to
                    // checkConnectionAndFetch.
                    homeActivity.checkConnectionAndFetch();
                    return;
                }

                return;
            }
            default: {
                HomeBaseFragment fragment = (HomeBaseFragment) this.target;
                // Stored in the fragment's progressDialog field, replacing any earlier one; being
                // indeterminate and not cancelable, the user cannot dismiss it.
                fragment.progressDialog = new ProgressDialog(fragment.getActivity());
                fragment.progressDialog.setTitle(R.string.ihm_toul_open_progress_title);
                fragment.progressDialog.setMessage(fragment.getString(R.string.ihm_global_wait));
                fragment.progressDialog.setIndeterminate(true);
                fragment.progressDialog.setCancelable(false);
                fragment.progressDialog.show();
                EpsApiClient requestManager = fragment.apiClient;
                // The request goes out only while the session is valid; AsyncPollingCallback
                // receives the response.
                if (!requestManager.isSessionExpired()) {
                    requestManager.apiService.getShuttersAllowOpen(EpsRequestManager.getSessionId()).enqueue(new AsyncPollingCallback(requestManager));
                }
                return;
            }
        }
    }
}

/*
 * Reacts to the end of a Play in-app review info request: a successful request starts the review
 * flow on the stored HomeActivity, and a failed one hands control back to that activity.
 */
package activitybase;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

public final class AppUpdateCompleteListener implements OnCompleteListener<ReviewInfo> {
    public final HomeActivity activity;
    public final ReviewManager appUpdateManager;

    public AppUpdateCompleteListener(HomeActivity homeActivity, ReviewManager appUpdateManager) {
        this.activity = homeActivity;
        this.appUpdateManager = appUpdateManager;
    }

    @Override
    public final void onComplete(Task<ReviewInfo> task) {
        HomeActivity homeActivity = this.activity;
        if (task.isSuccessful()) {
            // The review flow's own activity is launched; its task gets the same ActionCallback
            // once it ends.
            Task<Void> task2 = this.appUpdateManager.launchReviewFlow(homeActivity, task.getResult());
            task2.addOnCompleteListener(new ActionCallback(0, homeActivity));
        } else {
            // With no ReviewInfo to launch, the activity goes straight to checkConnectionAndFetch
            // instead of waiting for a review flow to end.
            homeActivity.checkConnectionAndFetch();
        }
    }
}

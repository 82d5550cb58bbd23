package activitybase;

import android.content.Intent;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;

/**
 * Handles the result of the app-update info task, then attaches an ActionCallback.
 */
public final class AppUpdateCompleteListener implements h9.c_2 {
    public final HomeActivity activity;
    public final qa.e_2 appUpdateManager;

    public AppUpdateCompleteListener(HomeActivity homeActivity, qa.e_2 appUpdateManager) {
        this.activity = homeActivity;
        this.appUpdateManager = appUpdateManager;
    }

    @Override
    public final void a(h9.g_2 task) {
        HomeActivity homeActivity = this.activity;
        // If the task failed, falls back to checkConnectionAndFetch.
        if (task.l()) {
            h9.t_2 task2;
            qa.a_2 appUpdateInfo = (qa.a_2) task.h();
            qa.e_2 appUpdateManager = this.appUpdateManager;
            // The wrapper activity is launched only when b() is false. Both paths attach the same
            // ActionCallback.
            if (appUpdateInfo.b()) {
                task2 = h9.j_2.e(null);
            } else {
                Intent intent = new Intent(homeActivity, PlayCoreDialogWrapperActivity.class);
                intent.putExtra("confirmation_intent", appUpdateInfo.a());
                // Passes the current system UI visibility flags under window_flags.
                intent.putExtra("window_flags", homeActivity.getWindow().getDecorView().getWindowSystemUiVisibility());
                h9.h_2 taskCompletionSource = new h9.h_2<>();
                intent.putExtra("result_receiver", new qa.d_2(appUpdateManager.b, taskCompletionSource));
                homeActivity.startActivity(intent);
                // task2 is the task of the completion source given to the result receiver.
                task2 = taskCompletionSource.a;
            }
            task2.n(new ActionCallback(0, homeActivity));
        } else {
            homeActivity.checkConnectionAndFetch();
        }
    }
}

/*
 * Shows professional logins whether the public-space filming authorisation has been declared,
 * reads that from the host's camera store, and makes the whole footer open the host's declaration
 * dialog. onFinishInflate creates statusView, so it must run before bindState writes into it.
 * bindState reads the login and the preference again on each call, so calling it again after a
 * declaration refreshes the text and replaces the click listener.
 */
package app.views;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import activitybase.VideoActivity;

import com.tordavan.epsmobile.EpsApplication;
import com.tordavan.epsmobile.models.video.PublicFilmStatus;
import com.tordavan.protection24.R;

/**
 * Footer of the camera configuration list: for a professional login, the public-space filming
 * authorisation and its declared status; a tap offers to declare it. Hidden for other logins.
 * Built in code; its children are added by onFinishInflate.
 */
public class CameraFooterConfigView extends LinearLayout {
    public TextView titleView;
    public TextView statusView;

    public CameraFooterConfigView(Context context) {
        super(context);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        setOrientation(VERTICAL);
        int padding = getResources().getDimensionPixelSize(R.dimen.margin_small);
        setPadding(padding, padding, padding, padding);
        titleView = new TextView(getContext());
        titleView.setText(R.string.ihm_autorisation_pro_title);
        addView(titleView);
        statusView = new TextView(getContext());
        addView(statusView);
    }

    public void bindState(final VideoActivity host) {
        if (EpsApplication.loginInfo == null || !EpsApplication.loginInfo.isProfessional()) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        // With no camera store, the status falls back to UNDEFINED, which the switch shows as in
        // progress.
        String status = host.cameraStore != null
                ? host.cameraStore.getCerfaDeclarationStatusPref().getOr(PublicFilmStatus.UNDEFINED.toString())
                : PublicFilmStatus.UNDEFINED.toString();
        // The stored text must be the name of a PublicFilmStatus constant, since valueOf throws
        // IllegalArgumentException for any other text.
        switch (PublicFilmStatus.valueOf(status)) {
            case YES:
                statusView.setText(R.string.ihm_autorisation_pro_yes);
                break;
            case NO:
                statusView.setText(R.string.ihm_autorisation_pro_no);
                break;
            default:
                statusView.setText(R.string.ihm_autorisation_pro_in_progress);
        }
        setOnClickListener(v -> host.showProDialog());
    }
}

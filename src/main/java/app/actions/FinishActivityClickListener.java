/*
 * Ends the results screen by casting the adapter's listener to EquipmentsReportActivity. It puts
 * that activity's subtitle in the result intent under "deviceTestResult", sets result code -1
 * (Activity.RESULT_OK) and finishes. A listener of any other type makes the cast throw
 * ClassCastException.
 */
package app.actions;

import android.content.Intent;
import android.view.View;

import activitybase.EquipmentsReportActivity;

public final class FinishActivityClickListener implements View.OnClickListener {
    public final DeviceTestResultAdapter adapter0;

    public FinishActivityClickListener(DeviceTestResultAdapter deviceTestResultAdapter) {
        this.adapter0 = deviceTestResultAdapter;
    }

    @Override
    public final void onClick(View view) {
        EquipmentsReportActivity activity = (EquipmentsReportActivity) this.adapter0.listener;
        activity.getClass();
        Intent intent = new Intent();
        intent.putExtra("deviceTestResult", activity.subtitle);
        activity.setResult(-1, intent);
        activity.finish();
    }
}

/*
 * Shows the per-device results of one test response, one row per DeviceTestResult in list order. A
 * row gets a section header when its success flag differs from the previous row's, so rows group
 * by outcome only if the list is already ordered that way. Failed rows show an alert or
 * low-battery icon, an information text and a button whose listener hands the result back to the
 * calling screen.
 */
package app.actions;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import screens.TitledScreen;
import app.ui2.BaseActivity;

import com.tordavan.epsmobile.models.test.DeviceTestResponse;
import com.tordavan.epsmobile.models.test.DeviceTestResult;
import com.tordavan.protection24.R;
import com.google.android.material.button.MaterialButton;

import java.util.List;

public final class DeviceTestResultAdapter extends RecyclerView.Adapter {
    public final BaseActivity context0;
    /**
     * Taken from the response at construction. If it is null, getItemCount reports 0 and nothing
     * is bound.
     */
    public final List<DeviceTestResult> deviceResults;
    public final TitledScreen listener;

    public final class ResultViewHolder extends RecyclerView.ViewHolder {
        public final MaterialButton button;
        public final TextView header;
        public final ImageView image;
        /**
         * This field initializer runs after super(view), so itemView is already set when it is
         * looked up.
         */
        public final TextView infoText = ((TextView) this.itemView.findViewById(R.id.devices_test_info_text));
        public final TextView sensor;
        public final View separator;
        public final TextView zone;

        public ResultViewHolder(View view) {
            super(view);
            this.header = (TextView) view.findViewById(R.id.device_result_header);
            this.image = (ImageView) view.findViewById(R.id.device_result_image);
            this.sensor = (TextView) view.findViewById(R.id.device_result_sensor);
            this.zone = (TextView) view.findViewById(R.id.device_result_zone);
            this.button = (MaterialButton) view.findViewById(R.id.devices_test_button);
            this.separator = view.findViewById(R.id.device_result_separator);
        }
    }

    public DeviceTestResultAdapter(BaseActivity baseActivity, DeviceTestResponse deviceTestResponse, TitledScreen listener) {
        this.context0 = baseActivity;
        this.deviceResults = deviceTestResponse.getDeviceTestResults();
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        List<DeviceTestResult> list = this.deviceResults;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ResultViewHolder resultViewHolder = (ResultViewHolder) viewHolder;
        TextView textView = resultViewHolder.header;
        // A header is shown at the start of each group of results with the same outcome
        if (position == 0 || this.deviceResults.get(position - 1).isSuccessfull() != this.deviceResults.get(position).isSuccessfull()) {
            // For example, outcomes ok, ok, failed give headers at 0 (ihm_equipements_bon_etat)
            // and at 2 (ihm_equipements_defaillants), and none at 1.
            textView.setText(this.deviceResults.get(position).isSuccessfull() ? R.string.ihm_equipements_bon_etat : R.string.ihm_equipements_defaillants);
            resultViewHolder.header.setVisibility(View.VISIBLE);
        } else {
            resultViewHolder.header.setVisibility(View.GONE);
        }
        DeviceTestResult deviceTestResult = this.deviceResults.get(position);
        ImageView imageView = resultViewHolder.image;
        // The icon is hidden for successful rows and shown (0 is VISIBLE) for failed ones.
        imageView.setVisibility(deviceTestResult.isSuccessfull() ? View.GONE : 0);
        resultViewHolder.sensor.setText(this.deviceResults.get(position).getDeviceType().toLabel());
        resultViewHolder.zone.setText(this.deviceResults.get(position).getZone());
        if (!this.deviceResults.get(position).isSuccessfull()) {
            // A low-battery failure uses a padded raw drawable. Other failures reset the padding
            // to 0, so a recycled holder does not keep padding from an earlier low-battery row.
            if (this.deviceResults.get(position).getDeviceStatus().isHasLowBattery()) {
                Resources resources = this.context0.getResources();
                int dimensionPixelSize = resources.getDimensionPixelSize(R.dimen.margin_small);
                imageView.setPadding(dimensionPixelSize, dimensionPixelSize, dimensionPixelSize, dimensionPixelSize);
                imageView.setImageResource(2131231334);
            } else {
                imageView.setPadding(0, 0, 0, 0);
                imageView.setImageResource(R.drawable.ic_alert_filled);
            }
        }
        if (!this.deviceResults.get(position).isSuccessfull()) {
            resultViewHolder.button.setText(R.string.ihm_equipements_test_relance);
            resultViewHolder.button.setOnClickListener(new FinishActivityClickListener(this));
            // The info text is the technical attention string, with the battery attention line
            // placed above it when the battery is low.
            boolean hasLowBattery = this.deviceResults.get(position).getDeviceStatus().isHasLowBattery();
            Context context = this.context0;
            String string = context.getString(R.string.ihm_equipements_technical_attention);
            if (hasLowBattery) {
                string = context.getString(R.string.ihm_equipements_battery_attention).concat("\n").concat(string);
            }
            resultViewHolder.infoText.setText(string);
            resultViewHolder.button.setVisibility(View.VISIBLE);
            resultViewHolder.infoText.setVisibility(View.VISIBLE);
            resultViewHolder.separator.setVisibility(View.VISIBLE);
            return;
        }
        // Successful rows hide the button, text and separator. Both branches set every visibility
        // because holders are reused across outcomes.
        resultViewHolder.button.setVisibility(View.GONE);
        resultViewHolder.infoText.setVisibility(View.GONE);
        resultViewHolder.separator.setVisibility(View.GONE);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ResultViewHolder(LayoutInflater.from(this.context0).inflate(R.layout.item_test_result, parent, false));
    }
}

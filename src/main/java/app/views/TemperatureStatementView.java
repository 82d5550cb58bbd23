package app.views;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordavan.epsmobile.models.temperature.TemperatureStatement;
import com.tordavan.protection24.R;

/**
 * One favourite sensor row of the home temperature tile: the sensor label and its last
 * temperature. Built in code; its children are added by onFinishInflate. Bound with no statement,
 * it shows an empty row.
 */
public class TemperatureStatementView extends LinearLayout {
    public TextView labelView;
    public TextView temperatureView;

    public TemperatureStatementView(Context context) {
        super(context);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = getResources().getDimensionPixelSize(R.dimen.margin_small);
        setPadding(padding, padding, padding, padding);
        labelView = new TextView(getContext());
        addView(labelView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        temperatureView = new TextView(getContext());
        addView(temperatureView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void bind(TemperatureStatement statement) {
        if (statement == null) {
            labelView.setText(null);
            temperatureView.setText(null);
            return;
        }
        labelView.setText(statement.getLabel());
        temperatureView.setText(getContext().getString(R.string.temperature_statement_value, statement.getTemperature()));
    }
}

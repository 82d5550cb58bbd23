/*
 * Rows switch between a read-only label and an EditText. Tapping the edit image shows the editor.
 * An editor action copies the text into the label, hides the editor again, and then hands the
 * event to a LoginEditorActionListener. The state text comes from the states list, matched by
 * shutter id.
 */
package app.actions;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.ShutterCallback;

import com.tordavan.epsmobile.features.home.data.model.ShuttersState;
import com.tordavan.epsmobile.models.shutters.ShutterDevice;
import com.tordavan.epsmobile.models.shutters.ShutterState;
import com.tordavan.protection24.R;

import java.util.List;

/**
 * Adapter listing shutters with an editable label and, when known, their open or closed state.
 */
public  final class ShutterLabelAdapter extends RecyclerView.Adapter {
    public final List<ShutterDevice> devices;
    /**
     * Entries are matched to devices by id, not by position. A device without a matching entry
     * shows no state.
     */
    public final List<ShuttersState.Property> states;
    public final ShutterCallback listener;
    public final class ShutterViewHolder extends RecyclerView.ViewHolder {
        public final EditText editView;
        public final TextView labelView;
        public final TextView stateView;
        public final ShutterLabelAdapter adapter = ShutterLabelAdapter.this;

        public ShutterViewHolder(View view) {
            super(view);

            labelView = (TextView) view.findViewById(R.id.shutter_label_text_view);
            editView = (EditText) view.findViewById(R.id.shutter_label_edit_text);

            stateView = (TextView) view.findViewById(R.id.shutter_label_state_text_view);

            ImageView label = (ImageView) view.findViewById(R.id.shutter_label_edit_image);
            label.setOnClickListener(v -> {
                labelView.setVisibility(View.GONE);
                editView.setVisibility(View.VISIBLE);
            });

            // The typed text goes only into labelView. devices is not changed, so the next bind
            // shows device.getLabel() again.
            editView.setOnEditorActionListener((v, actionId, event) -> {
                String text = editView.getText().toString();
                labelView.setText(text);
                labelView.setVisibility(View.VISIBLE);
                editView.setVisibility(View.GONE);
                // Inside the lambda, this is the holder. The delegate's return value tells the
                // EditText whether the action was consumed.
                return new LoginEditorActionListener(0, this).onEditorAction(v, actionId, event);
            });
        }
    }

    public ShutterLabelAdapter(List<ShutterDevice> devices, List<ShuttersState.Property> states, ShutterCallback listener) {
        this.devices = devices;
        this.states = states;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ShutterViewHolder shutterViewHolder = (ShutterViewHolder) holder;

        // Views are reset on every bind, so a recycled holder left in edit mode starts in label
        // mode.
        shutterViewHolder.labelView.setVisibility(View.VISIBLE);
        shutterViewHolder.editView.setVisibility(View.GONE);

        ShutterDevice device = devices.get(position);
        shutterViewHolder.labelView.setText(device.getLabel());
        shutterViewHolder.editView.setText(device.getLabel());

        // The state is hidden by default. The loop stops at the first matching id, and any state
        // other than OPEN is shown as closed.
        shutterViewHolder.stateView.setVisibility(View.GONE);
        for (ShuttersState.Property state : states) {
            if (device.getId().equals(state.getId())) {
                shutterViewHolder.stateView.setText(
                        state.getState() == ShutterState.OPEN ? R.string.ihm_toul_etat_ouvert : R.string.ihm_toul_etat_ferme);
                shutterViewHolder.stateView.setVisibility(View.VISIBLE);
                break;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShutterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shutter_label, parent, false));
    }
}

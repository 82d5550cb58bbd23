/*
 * Lists testable devices for selection before a test. The list has a select-all header, one row
 * per device and a footer test button, or a single empty-state row when no device passes the
 * filter. The constructor keeps either only smoke detectors or only the other devices, and sizes
 * the selected array to match. All rows read shared state: selected, selectionLimit, selectionMode
 * and testResponses. The listeners attached while binding change that state and call
 * notifyDataSetChanged, so every row rebinds. In selection mode, device rows show a test outcome
 * icon instead of a checkbox.
 */
package app.actions;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.DeviceListener;
import app.ui2.BaseActivity;

import com.tordavan.epsmobile.features.common.data.model.DeviceType;
import com.tordavan.epsmobile.models.test.DeviceTestResponse;
import com.tordavan.epsmobile.models.test.DeviceTestResult;
import com.tordavan.epsmobile.models.test.TestableDevice;
import com.tordavan.epsmobile.tools.Flavor;
import com.tordavan.protection24.R;
import com.tordavan.tools.extensions.StringExtensionsKt;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

public final class DeviceListAdapter extends HeaderFooterAdapter {
    public final BaseActivity activity0;
    /**
     * The maximum number of devices that may be selected. It starts at 99 and is read by the row
     * mask, the check listener and the select-all listener.
     */
    public int selectionLimit;
    public final DeviceListener listener1;
    /**
     * Used both to refresh each device's last test time while binding and, in selection mode, to
     * choose the outcome icon.
     */
    public List<DeviceTestResponse> testResponses;
    /**
     * The filtered devices. Element i is shown at adapter position i + 1 and pairs with
     * selected[i].
     */
    public final ArrayList devices;
    /**
     * One flag per filtered device. It is sized once in the constructor from the filtered list, so
     * its indexes line up with devices.
     */
    public final boolean[] selected;
    /**
     * When true, selected rows show a result icon instead of a checkbox, and the footer test
     * button is disabled.
     */
    public boolean selectionMode;
    /**
     * Remembers which filter the constructor used, so the empty state can pick its message.
     */
    public final boolean smokeOnly3;

    /**
     * One holder class serves every view type. Only the fields for its own type are looked up, and
     * the rest stay null, so binding must use the fields that match getItemViewType.
     */
    public final class DeviceViewHolder extends RecyclerView.ViewHolder {
        public CheckBox checkbox;
        public MaterialButton activateButton;
        public TextView emptyDescription;
        public View mask;
        public TextView label;
        public ImageView stateImage;
        public TextView stateText;
        public MaterialButton testButton;
        public TextView selectAllText;

        public DeviceViewHolder(View view, int viewType) {
            super(view);
            if (viewType == 0) {
                this.selectAllText = (TextView) view.findViewById(R.id.devices_header);
            } else if (viewType == 1) {
                this.checkbox = (CheckBox) view.findViewById(R.id.device_state_checkbox);
                this.stateImage = (ImageView) view.findViewById(R.id.device_state_image);
                this.mask = view.findViewById(R.id.device_mask);
                this.label = (TextView) view.findViewById(R.id.device_label_text_view);
                this.stateText = (TextView) view.findViewById(R.id.device_state_text_view);
                // For the flavor matched here, the label gets a fixed color resource instead of
                // the layout's text color.
                if (Flavor.bySlub("p24") == Flavor.SEPSAD) {
                    this.label.setTextColor(DeviceListAdapter.this.activity0.getResources().getColor(R.color.sepsad_red));
                }
            } else if (viewType == 3) {
                this.testButton = (MaterialButton) view.findViewById(R.id.devices_test_button);
            } else if (viewType == 2) {
                this.activateButton = (MaterialButton) view.findViewById(R.id.device_empty_activate_devices);
                this.emptyDescription = (TextView) view.findViewById(R.id.device_empty_description);
            }
        }
    }

    public DeviceListAdapter(BaseActivity baseActivity, List<TestableDevice> list, DeviceListener deviceListener, boolean smokeOnly, ArrayList<DeviceTestResponse> testResponses) {
        super(true, true);
        this.activity0 = baseActivity;
        this.listener1 = deviceListener;
        ArrayList filtered = new ArrayList();
        this.devices = filtered;
        // Keep only smoke detectors, or only the other devices
        for (TestableDevice testableDevice : list) {
            // A device whose type is null is not SMOKE, so it lands in the non-smoke list.
            if (smokeOnly && testableDevice.getType() == DeviceType.SMOKE) {
                filtered.add(testableDevice);
            } else if (!smokeOnly && testableDevice.getType() != DeviceType.SMOKE) {
                filtered.add(testableDevice);
            }
        }
        this.smokeOnly3 = smokeOnly;
        this.selectionMode = false;
        this.selectionLimit = 99;
        this.selected = new boolean[filtered.size()];
        this.testResponses = testResponses;
    }

    @Override
    public final int getDataItemCount() {
        return this.devices.size();
    }

    @Override
    public final int getItemCount() {
        // With no devices, the list is a single empty-state row. Otherwise it is header + devices
        // + footer, so 3 devices give 5 items.
        if (getDataItemCount() == 0) {
            return 1;
        }
        return getDataItemCount() + 2;
    }

    @Override
    public final int getItemViewType(int position) {
        // Only position 0 exists when the list is empty, and it is bound as the empty-state type
        // 2.
        if (getDataItemCount() == 0) {
            return 2;
        }
        return super.getItemViewType(position);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Dispatches on view type: 0 is the header, 1 a device row, 2 the empty state and 3 the
        // footer. Any other type binds nothing.
        DeviceViewHolder deviceViewHolder = (DeviceViewHolder) viewHolder;
        int itemViewType = getItemViewType(position);
        // Used only in the header branch. It stays true unless the check there clears it.
        boolean allSelected = true;
        if (itemViewType != 0) {
            String str = "";
            if (itemViewType != 1) {
                if (itemViewType != 2) {
                    if (itemViewType == 3) {
                        boolean canTest;
                        // The test button is enabled outside selection mode when at least one device is selected
                        if (!this.selectionMode) {
                            // The scan stops at the first true flag. For example, [false, true,
                            // false] gives canTest true at i = 1.
                            boolean[] selectedFlags = this.selected;
                            int length = selectedFlags.length;
                            int i = 0;
                            while (true) {
                                if (i >= length) {
                                    canTest = false;
                                    break;
                                } else if (selectedFlags[i]) {
                                    canTest = true;
                                    break;
                                } else {
                                    i++;
                                }
                            }
                        } else {
                            canTest = false;
                        }
                        deviceViewHolder.testButton.setEnabled(canTest);
                        deviceViewHolder.testButton.setText(R.string.ihm_equipements_tester);
                        deviceViewHolder.testButton.setOnClickListener(new FragmentClickListener(0, this));
                        return;
                    }
                    return;
                } else {
                    // The empty state always hides the activate button, and its message depends on
                    // which filter built the list.
                    deviceViewHolder.activateButton.setVisibility(View.GONE);
                    int textRes;
                    if (!this.smokeOnly3) {
                        textRes = R.string.equipment_empty_no_equipments;
                    } else {
                        textRes = R.string.equipment_empty_no_detectors;
                    }
                    deviceViewHolder.emptyDescription.setText(textRes);
                    return;
                }
            } else {
                // The header takes position 0, so position 1 shows devices[0].
                int index = position - 1;
                TestableDevice testableDevice = (TestableDevice) this.devices.get(index);
                // A device with no type gets an empty label.
                if (testableDevice.getType() != null) {
                    str = testableDevice.getType().toLabel();
                }
                deviceViewHolder.label.setText(str);
                // The state line reads as the zone, then " - ", then the last test text.
                String prefix = testableDevice.getZone().concat(" - ");
                String lastTestText;
                // A stored timestamp of 0 gets the ihm_equipements_test_jamais text and skips the
                // response scan and age calculation below.
                if (testableDevice.getLastTestTimestamp() == 0) {
                    lastTestText = this.activity0.getString(R.string.ihm_equipements_test_jamais);
                } else {
                    // A completed response that holds a result on this device's channel overwrites
                    // the device's last test time with that response's start date. When several
                    // match, the last one iterated wins. A channel string that is not a number
                    // makes Long.parseLong throw.
                    for (DeviceTestResponse deviceTestResponse : this.testResponses) {
                        for (DeviceTestResult deviceTestResult : deviceTestResponse.getDeviceTestResults()) {
                            if (deviceTestResult.getCanal() == Long.parseLong(testableDevice.getCanal()) && deviceTestResponse.isTestCompleted()) {
                                testableDevice.setLastTestTimestamp(deviceTestResponse.getStartDate());
                            }
                        }
                    }
                    // Computed after the timestamp update above, so the age reflects any newer
                    // completed test.
                    long elapsed = System.currentTimeMillis() - testableDevice.getLastTestTimestamp();
                    Calendar now = Calendar.getInstance();
                    Calendar lastTest = Calendar.getInstance();
                    lastTest.setTimeInMillis(testableDevice.getLastTestTimestamp());
                    Calendar yesterday = Calendar.getInstance();
                    yesterday.add(Calendar.DAY_OF_YEAR, -1);
                    // 6 = DAY_OF_YEAR, 1 = YEAR
                    if (lastTest.get(6) == now.get(6) && lastTest.get(1) == now.get(1)) {
                        lastTestText = this.activity0.getString(R.string.ihm_equipements_test_aujourdhui);
                    } else if (lastTest.get(6) == yesterday.get(6) && lastTest.get(1) == yesterday.get(1)) {
                        lastTestText = this.activity0.getString(R.string.ihm_equipements_test_hier);
                    } else if (elapsed < 604800000) {
                        int days = (int) (elapsed / 86400000);
                        lastTestText = String.format(StringExtensionsKt.getString2(days > 1 ? R.string.ihm_equipements_test_jours : R.string.ihm_equipements_test_jour), new Object[]{Integer.valueOf(days)});
                    } else if (elapsed < 2592000000L) {
                        int weeks = (int) (elapsed / 604800000);
                        lastTestText = String.format(StringExtensionsKt.getString2(weeks > 1 ? R.string.ihm_equipements_test_semaines : R.string.ihm_equipements_test_semaine), new Object[]{Integer.valueOf(weeks)});
                    } else {
                        int months = (int) (elapsed / 2592000000L);
                        lastTestText = String.format(StringExtensionsKt.getString2(months > 1 ? R.string.ihm_equipements_test_mois_pluriel : R.string.ihm_equipements_test_mois_singulier), new Object[]{Integer.valueOf(months)});
                    }
                }
                deviceViewHolder.stateText.setText(prefix.concat(lastTestText));
                // Visibility 0 is VISIBLE and 8 is GONE. A selected row in selection mode swaps
                // its checkbox for a result icon.
                if (this.selectionMode && this.selected[index]) {
                    deviceViewHolder.stateImage.setVisibility(0);
                    deviceViewHolder.checkbox.setVisibility(8);
                    // Show the outcome of the first test result found for this device
                    DeviceTestResult matchingResult = null;
                    Iterator<DeviceTestResponse> it = this.testResponses.iterator();
                    // The outer loop stops at the first response holding a match, and the inner
                    // break ends that response's scan.
                    while (matchingResult == null && it.hasNext()) {
                        Iterator<DeviceTestResult> resultIterator = it.next().getDeviceTestResults().iterator();
                        while (resultIterator.hasNext()) {
                            DeviceTestResult deviceTestResult = resultIterator.next();
                            // Results are matched on the device id, which a result carries as
                            // its own id.
                            if (deviceTestResult.getId() == testableDevice.getId()) {
                                matchingResult = deviceTestResult;
                                break;
                            }
                        }
                    }
                    if (matchingResult != null) {
                        // The raw drawable ids are used as they stand: one for a successful
                        // result, one for a failed result, and a third when no result matched.
                        deviceViewHolder.stateImage.setImageResource(matchingResult.isTestSuccessful() ? 2131231370 : 2131231369);
                    } else {
                        deviceViewHolder.stateImage.setImageResource(2131231368);
                    }
                } else {
                    // Outside selection mode, or for an unselected row, the checkbox shows the
                    // stored flag.
                    deviceViewHolder.stateImage.setVisibility(8);
                    deviceViewHolder.checkbox.setVisibility(0);
                    deviceViewHolder.checkbox.setChecked(this.selected[index]);
                }
                int length = this.selected.length;
                int selectedCount = 0;
                for (int i = 0; i < length; i++) {
                    if (this.selected[i]) {
                        selectedCount++;
                    }
                }
                // The mask covers only unselected rows, and only once the count equals the limit.
                // For example, with limit 2 and two selected, the unchecked rows are masked and
                // the checked rows stay clear.
                if (selectedCount != this.selectionLimit || this.selected[index]) {
                    deviceViewHolder.mask.setVisibility(8);
                } else {
                    deviceViewHolder.mask.setVisibility(0);
                }
                // A new listener is attached on every bind and captures this row's device index.
                deviceViewHolder.itemView.setOnClickListener(new DeviceCheckClickListener(this, deviceViewHolder, index));
                return;
            }
        } else {
            int length = this.selected.length;
            int selectedCount = 0;
            for (int i = 0; i < length; i++) {
                if (this.selected[i]) {
                    selectedCount++;
                }
            }
            // allSelected stays true when every device is selected or the limit is reached. For
            // example, with 5 devices, limit 3 and 3 selected, the header shows
            // ihm_global_select_rien, and a click clears all flags.
            if (selectedCount != getDataItemCount() && selectedCount < this.selectionLimit) {
                allSelected = false;
            }
            if (allSelected) {
                deviceViewHolder.selectAllText.setText(R.string.ihm_global_select_rien);
            } else {
                deviceViewHolder.selectAllText.setText(R.string.ihm_global_select_tout);
            }
            // The current selected count is passed along as the listener's starting count for
            // select-all.
            deviceViewHolder.selectAllText.setOnClickListener(new SelectAllClickListener2(this, allSelected, selectedCount));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseActivity baseActivity = this.activity0;
        if (viewType == 0) {
            return new DeviceViewHolder(LayoutInflater.from(baseActivity).inflate(R.layout.item_device_header, parent, false), viewType);
        } else if (viewType == 1) {
            return new DeviceViewHolder(LayoutInflater.from(baseActivity).inflate(R.layout.item_device, parent, false), viewType);
        } else if (viewType == 3) {
            return new DeviceViewHolder(LayoutInflater.from(baseActivity).inflate(R.layout.item_device_footer, parent, false), viewType);
        } else {
            if (viewType == 2) {
                return new DeviceViewHolder(LayoutInflater.from(baseActivity).inflate(R.layout.item_device_empty, parent, false), viewType);
            }
            return new DeviceViewHolder(new FrameLayout(baseActivity), viewType);
        }
    }
}

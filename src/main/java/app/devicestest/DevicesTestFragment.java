/*
 * Base for fragments that let the user pick testable devices, run a remote device test and review
 * its results. onDevicesReceived keeps only the testable devices from the bus event and builds the
 * list adapter. startTest sends the request for the chosen ids, records expectedResultCount and
 * clears testResponses. Each onTestResultsReceived call appends a response; once one response
 * carries as many results as were requested, it opens DevicesTestActivity_. That activity's result
 * returns through onTestActivityResult, which starts a new test for the ids it carries.
 */
package app.devicestest;

import android.content.Intent;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.actions.DeviceListAdapter;
import app.actions.DialogClickListener;
import com.squareup.otto.Subscribe;
import app.callbacks.DeviceListener;
import events.DevicesReceivedEvent;
import events.TestResultsReceivedEvent;
import app.ui.DialogHelper;
import parsers.DeviceTestParser;
import com.google.gson.Gson;
import protection.ProtectionRepository;

import com.tordavan.epsmobile.activities.DevicesTestActivity_;
import com.tordavan.epsmobile.features.protection.data.ProtectionRepositoryImpl;
import com.tordavan.epsmobile.features.protection.data.model.entities.SecuritySystem;
import com.tordavan.epsmobile.features.protection.view.ProtectionChangeInProgressFragment;
import com.tordavan.epsmobile.models.test.DeviceTestResponse;
import com.tordavan.epsmobile.models.test.DeviceTestResult;
import com.tordavan.epsmobile.models.test.DevicesTestRequest;
import com.tordavan.epsmobile.models.test.TestSelectedDevice;
import com.tordavan.epsmobile.models.test.TestableDevice;
import com.tordavan.epsmobile.network.AsyncTestCallback;
import com.tordavan.epsmobile.network.EpsApiClient;
import com.tordavan.epsmobile.network.EpsRequestManager;
import com.tordavan.protection24.R;
import com.tordavan.tools.extensions.StringExtensionsKt;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class DevicesTestFragment extends ContextFragment implements DeviceListener {
    /**
     * Holds only the testable devices from the last successful DevicesReceivedEvent and is
     * replaced wholesale on each such event.
     */
    public ArrayList devices;

    public ProtectionRepository protectionRepository;

    /**
     * Number of devices in the current test request. It stays zero until a test is started, which
     * keeps the completion check in onTestResultsReceived from firing.
     */
    public int expectedResultCount = 0;

    /**
     * Responses gathered for the current test run. The same list instance is handed to the adapter
     * and is cleared when a new test starts.
     */
    public final ArrayList testResponses = new ArrayList<>();
    public DeviceListAdapter adapter;
    public RecyclerView recyclerView;

    /**
     * Used as the adapter's selection limit.
     */
    public abstract int getSelectionMode();

    public abstract DevicesTestRequest.Type getTestType();

    public abstract boolean isMultiSelect();

    @Subscribe
    public void onDevicesReceived(DevicesReceivedEvent event) {
        if (!event.error) {
            devices = new ArrayList<>();
            Iterator it = event.devices.iterator();
            while (it.hasNext()) {
                TestableDevice testableDevice = (TestableDevice) it.next();
                if (testableDevice.isTestable()) {
                    devices.add(testableDevice);
                }
            }
            // The adapter receives the live testResponses list, so responses already gathered stay
            // visible after a device reload.
            DeviceListAdapter deviceListAdapter = new DeviceListAdapter(getBaseActivity(), devices, this, isMultiSelect(), this.testResponses);
            this.adapter = deviceListAdapter;
            deviceListAdapter.selectionLimit = getSelectionMode();
            this.recyclerView.setAdapter(this.adapter);
        }
        // Loading is hidden whether or not the event reports an error; on error the previous
        // device list and adapter are kept.
        hideLoading();
    }

    @Subscribe
    public void onTestResultsReceived(TestResultsReceivedEvent event) {
        // A failed or null response ends the run: selection mode is turned off and a timeout
        // dialog is shown. This path dereferences adapter, so a device list must have been
        // received first.
        if (event.error || event.response == null) {
            hideLoading();
            DeviceListAdapter errorAdapter = this.adapter;
            errorAdapter.selectionMode = false;
            errorAdapter.notifyDataSetChanged();
            DialogHelper.showDialog(getActivity(), StringExtensionsKt.getString2(R.string.general_error), StringExtensionsKt.getString2(R.string.equipment_test_timeout_message), true, StringExtensionsKt.getString2(R.string.general_ok), null);
            return;
        }
        DeviceTestResponse deviceTestResponse = event.response;
        ArrayList responses = this.testResponses;
        // Each response is appended rather than replacing the last one, so the adapter sees every
        // response of the run.
        responses.add(deviceTestResponse);
        DeviceListAdapter deviceListAdapter = this.adapter;
        deviceListAdapter.testResponses = responses;
        deviceListAdapter.notifyDataSetChanged();
        int expected = this.expectedResultCount;
        // A run counts as finished when a single response lists exactly as many results as devices
        // were requested. For example, testing ids 4 and 9 sets expectedResultCount to 2: a
        // response with two results opens the results screen, while one with a single result only
        // updates the list.
        if (expected > 0 && expected == deviceTestResponse.getDeviceTestResults().size()) {
            hideLoading();
            DeviceListAdapter resultAdapter = this.adapter;
            resultAdapter.selectionMode = false;
            resultAdapter.notifyDataSetChanged();
            int defaultState = DevicesTestActivity_.DEFAULT_STATE;
            FragmentActivity activity = getActivity();
            Intent intent = new Intent(activity, DevicesTestActivity_.class);
            // The response is passed to DevicesTestActivity_ as a JSON string under
            // deviceTestResult, and onTestActivityResult reads it back from the same key.
            intent.putExtra("deviceTestResult", new Gson().toJsonTree(deviceTestResponse).toString());
            startActivityForResult(intent, 6842);
        }
    }

    /**
     * Acts only on RESULT_OK (-1) with a deviceTestResult extra present. The ids of the returned
     * results become the new selection, and a test is started for them.
     */
    public final void onTestActivityResult(Intent intent, int resultCode) {
        if (resultCode == -1 && intent != null && intent.hasExtra("deviceTestResult")) {
            String json = intent.getStringExtra("deviceTestResult");
            DeviceTestResponse deviceTestResponse = DeviceTestParser.parse(new Gson()
                    .fromJson(json, com.google.gson.JsonObject.class));
            ArrayList arrayList = new ArrayList<>();
            Iterator<DeviceTestResult> it = deviceTestResponse.getDeviceTestResults().iterator();
            while (it.hasNext()) {
                arrayList.add(Long.valueOf(it.next().getId()));
            }
            startTest(arrayList);
        }
    }

    public final void startTest(ArrayList arrayList) {
        // protectionRepository must be a ProtectionRepositoryImpl, because the legacy security
        // system is read through that class.
        SecuritySystem securitySystemLegacy = ((ProtectionRepositoryImpl) this.protectionRepository).getSecuritySystemLegacy();
        if (securitySystemLegacy != null) {
            SecuritySystem.State state = securitySystemLegacy.getMode();
            // While the security system is switching on or off, no test is sent; the parent's
            // container shows ProtectionChangeInProgressFragment instead.
            if (state == SecuritySystem.State.OFF_IN_PROGRESS || state == SecuritySystem.State.ON_IN_PROGRESS) {
                ProtectionChangeInProgressFragment protectionChangeInProgressFragment = new ProtectionChangeInProgressFragment();
                FragmentManager parentFragmentManager = getParentFragmentManager();
                FragmentTransaction transaction = parentFragmentManager.beginTransaction();
                transaction.replace(R.id.container_one_fragment, protectionChangeInProgressFragment, null);
                transaction.commit();
                return;
            }
        }
        DialogClickListener dialogClickListener = new DialogClickListener(15, this);
        String string = getString(R.string.ihm_equipements_test_en_cours);
        // The progress dialog appears only when a base activity is attached; the request below is
        // still attempted without one.
        if (getBaseActivity() != null) {
            getBaseActivity().showProgressDialog(dialogClickListener, string);
        }
        ArrayList<TestSelectedDevice> arrayList2 = new ArrayList<>();
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            arrayList2.add(new TestSelectedDevice(((Long) it.next()).longValue(), true));
        }
        // The expected count and the cleared response list are set before the request is sent, so
        // the first response is compared against this run's size.
        this.expectedResultCount = arrayList2.size();
        this.testResponses.clear();
        EpsApiClient client = apiClient;
        DevicesTestRequest.Type type = getTestType();
        // The request is sent only when the client is idle with nothing pending. Otherwise nothing
        // is sent, the progress dialog is dismissed and the running state is not entered.
        if (!client.isSessionExpired() && client.pendingCalls.isEmpty()) {
            client.apiService.startDevicesTest(new DevicesTestRequest(EpsRequestManager.getSessionId(), arrayList2, type))
                    .enqueue(new AsyncTestCallback(client));
        } else {
            hideLoading();
            return;
        }
        // Selection mode is turned on only after the request has been enqueued;
        // onTestResultsReceived turns it off again on error or completion.
        DeviceListAdapter deviceListAdapter = this.adapter;
        deviceListAdapter.selectionMode = true;
        deviceListAdapter.notifyDataSetChanged();
    }
}

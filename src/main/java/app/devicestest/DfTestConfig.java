/*
 * Fixes one device test's settings: the DF request type, selection mode 5 and multiple selection
 * turned on.
 */
package app.devicestest;

import com.tordavan.epsmobile.models.test.DevicesTestRequest;

public class DfTestConfig extends DevicesTestFragment {
    @Override
    public final DevicesTestRequest.Type getTestType() {
        return DevicesTestRequest.Type.DF;
    }

    @Override
    public final int getSelectionMode() {
        return 5;
    }

    @Override
    public final boolean isMultiSelect() {
        return true;
    }
}

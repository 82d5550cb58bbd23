/*
 * Sets up a devices-test page for the GENERAL test type, with a selection mode of
 * Integer.MAX_VALUE and multi-select off.
 */
package app.devicestest;

import com.tordavan.epsmobile.models.test.DevicesTestRequest;

public class GeneralTestFragment extends DevicesTestFragment {

  @Override
  public final DevicesTestRequest.Type getTestType() {
    return DevicesTestRequest.Type.GENERAL;
  }

  @Override
  public final int getSelectionMode() {
    return Integer.MAX_VALUE;
  }

  @Override
  public final boolean isMultiSelect() {
    return false;
  }
}

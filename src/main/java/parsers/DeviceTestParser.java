package parsers;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.tordavan.epsmobile.models.test.DeviceTestResponse;

/**
 * Reads a device test response back from the JSON it was handed over as.
 */
public final class DeviceTestParser {

    private DeviceTestParser() {
    }

    public static DeviceTestResponse parse(JsonElement json) {
        return new Gson().fromJson(json, DeviceTestResponse.class);
    }
}

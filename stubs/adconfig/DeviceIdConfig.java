// Stand-in for Google Mobile Ads' RequestConfiguration (the test device ids).
package adconfig;

import java.util.ArrayList;
import java.util.List;

public final class DeviceIdConfig {
    public final List<String> testDeviceIds;

    public DeviceIdConfig(List<String> testDeviceIds) {
        this.testDeviceIds = new ArrayList<>(testDeviceIds);
    }
}

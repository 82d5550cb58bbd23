// Stand-in for a play-services-measurement internal that storage.DeviceStorageContextSupplier calls (the real one is
// not public): whether the device has direct-boot (device-protected) storage.
package com.google.android.gms.internal.measurement;

import android.os.Build;

public final class j4_2 {
    private j4_2() {
    }

    public static boolean a() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }
}

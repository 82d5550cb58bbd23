// Stand-in for a play-services-measurement internal that storage.DeviceStorageContextSupplier reads (the real one is
// not public): the process-wide cache of content-provider addresses, keyed by name.
package com.google.android.gms.internal.measurement;

import android.net.Uri;

import collection.CompactMap;

public final class w4_2 {
    public static final CompactMap<String, Uri> a = new CompactMap<>();

    private w4_2() {
    }
}

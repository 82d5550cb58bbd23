// Stand-in for a play-services-measurement internal (the real one is not public): flag overrides read from a file,
// by package then flag name.
package com.google.android.gms.internal.measurement;

import java.util.Map;

public final class t4_2 {
    final Map<String, Map<String, String>> overrides;

    public t4_2(Map<String, Map<String, String>> overrides) {
        this.overrides = overrides;
    }
}

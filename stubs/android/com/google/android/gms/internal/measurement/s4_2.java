// Stand-in for a play-services-measurement internal that storage.DeviceStorageContextSupplier calls (the real one is
// not public): reads the flag overrides file of a debug device, if there is one; a_2.a caches the result.
package com.google.android.gms.internal.measurement;

import android.content.Context;

import com.google.common.base.Optional;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public final class s4_2 {
    private s4_2() {
    }

    public static final class a_2 {
        public static volatile Optional<t4_2> a;

        private a_2() {
        }
    }

    /** Lines "package flag value" of phenotype_hermetic/overrides.txt in the given storage; absent without it. */
    public static Optional<t4_2> b(Context context) {
        File file = new File(new File(context.getDataDir(), "phenotype_hermetic"), "overrides.txt");
        if (!file.isFile()) return Optional.absent();
        Map<String, Map<String, String>> overrides = new HashMap<>();
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            for (String line; (line = reader.readLine()) != null; ) {
                String[] parts = line.trim().split(" ", 3);
                if (parts.length == 3) {
                    overrides.computeIfAbsent(parts[0], key -> new HashMap<>()).put(parts[1], parts[2]);
                }
            }
        } catch (IOException e) {
            return Optional.absent();
        }
        return Optional.of(new t4_2(overrides));
    }
}

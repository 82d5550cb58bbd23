/*
 * Supplies an Optional held in the static field s4_2.a_2.a. The first call decides it from the
 * build type and tags, and every later call returns the stored value, including an absent one.
 */
package storage;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import collection.CompactMap;

import com.google.android.gms.internal.measurement.j4_2;
import com.google.android.gms.internal.measurement.s4_2;
import com.google.android.gms.internal.measurement.t4_2;
import com.google.android.gms.internal.measurement.w4_2;
import com.google.common.base.Optional;
import com.google.common.base.Supplier;

public final class DeviceStorageContextSupplier implements Supplier {

  public final Context context;

  public DeviceStorageContextSupplier(Context context) {
      this.context = context;
  }

  @Override
  public Object get() {
    Context context = this.context;
    // The result is computed once and cached in s4_2.a_2.a.
    Optional<t4_2> overrides = s4_2.a_2.a;
    // The unlocked read skips the lock once the value is set, and the re-read inside the lock
    // keeps two threads from both computing it.
    if (overrides == null) {
      synchronized (s4_2.a_2.class) {
        overrides = s4_2.a_2.a;
        if (overrides == null) {
          String type = Build.TYPE;
          String tags = Build.TAGS;
          // Reading the field initialises w4_2.
          CompactMap<String, Uri> uriMap = w4_2.a;
          // Only eng or userdebug builds signed with dev or test keys are looked up.
          if (!((type.equals("eng") || type.equals("userdebug"))
              && (tags.contains("dev-keys") || tags.contains("test-keys")))) {
            // Example: TYPE user, or userdebug whose tags contain only release-keys, ends here
            // with absent.
            overrides = Optional.absent();
          } else {
            // The device-protected storage context is passed only when j4_2.a() returns true and
            // the given context is not already device-protected.
            overrides = s4_2.b(j4_2.a() && !context.isDeviceProtectedStorage()
                ? context.createDeviceProtectedStorageContext()
                : context);
          }
          s4_2.a_2.a = overrides;
        }
      }
    }
    return overrides;
  }
}

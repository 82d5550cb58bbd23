/*
 * Decides whether the installed com.android.vending package is recent enough by reading its
 * versionCode through the package-manager wrapper and comparing it with 80837300. A missing
 * wrapper or an exception from the lookup is logged as a warning and yields false instead of
 * propagating.
 */
package app.measurement2;

import com.google.android.gms.measurement.internal.h_2;

import wrappers.PackageManagerWrapper;
import wrappers.Wrappers;

public final class PlayStoreVersionChecker {
    public final AppMeasurementService measurement;

    public PlayStoreVersionChecker(h_2 measurementHost) {
        this.measurement = measurementHost.K;
    }

    public final boolean isPlayStoreCompatible() {
        try {
            PackageManagerWrapper packageManager = Wrappers.packageManager(this.measurement.context);
            if (packageManager == null) {
                // checkReady runs on the logger before each warning is written.
                AppMeasurementService.checkReady(this.measurement.logger);
                this.measurement.logger.warning.log("Failed to get PackageManager for Install Referrer Play Store compatibility check");
                return false;
            }
            return packageManager.getPackageInfo(128, "com.android.vending").versionCode >= 80837300;
        } catch (Exception e) {
            AppMeasurementService.checkReady(this.measurement.logger);
            this.measurement.logger.warning.log("Failed to retrieve Play Store version for Install Referrer", e);
            return false;
        }
    }
}

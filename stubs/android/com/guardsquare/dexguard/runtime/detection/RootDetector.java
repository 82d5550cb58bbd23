// Stand-in for DexGuard's runtime RootDetector (com.guardsquare.dexguard.runtime.detection): a
// commercial library, not served on Maven Central. It looks at the device as a root detector does (a
// root manager app installed, a build signed with test keys, an su binary on the usual paths) and
// hands the callback what it found.
package com.guardsquare.dexguard.runtime.detection;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.File;

public final class RootDetector {
    /** Counters the protected callers read and write; the stand-in leaves them alone. */
    public static int l;
    public static int m;

    /** Apps that grant root (Magisk, SuperSU, Superuser, KingRoot, KernelSU). */
    private static final String[] ROOT_MANAGERS = {
        "com.topjohnwu.magisk", "eu.chainfire.supersu", "com.noshufou.android.su", "com.koushikdutta.superuser",
        "com.kingroot.kinguser", "me.weishu.kernelsu",
    };
    private static final String[] SU_DIRECTORIES = {
        "/system/bin/", "/system/xbin/", "/sbin/", "/su/bin/", "/system/sd/xbin/", "/system/bin/failsafe/",
        "/data/local/", "/data/local/bin/", "/data/local/xbin/",
    };

    public interface Callback {
        void onRootCheckResult(boolean rooted);
    }

    private RootDetector() {
    }

    /** Runs the root check and hands its result to the callback (the two flags choose nothing here). */
    public static void d(Context context, int first, int second, Callback callback) {
        callback.onRootCheckResult(rootManagerInstalled(context) || signedWithTestKeys() || suFound());
    }

    private static boolean rootManagerInstalled(Context context) {
        PackageManager packages = context.getPackageManager();
        for (String name : ROOT_MANAGERS) {
            try {
                packages.getPackageInfo(name, 0);
                return true;
            } catch (PackageManager.NameNotFoundException notInstalled) {
                // next one
            }
        }
        return false;
    }

    private static boolean signedWithTestKeys() {
        return Build.TAGS != null && Build.TAGS.contains("test-keys");
    }

    private static boolean suFound() {
        for (String directory : SU_DIRECTORIES) {
            if (new File(directory, "su").exists()) return true;
        }
        return false;
    }
}

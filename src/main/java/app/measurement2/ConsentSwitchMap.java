/*
 * Maps each ordinal of the zziq enum to a small case number (DEFAULT 1, GRANTED 2, DENIED 3,
 * UNINITIALIZED 4) so a switch can branch on it; any ordinal without an entry stays 0.
 */
package app.measurement2;

import com.google.android.gms.measurement.internal.zziq;

public final class ConsentSwitchMap {
    // Ordinal lookup table for switching over zziq values
    public static final int[] $SwitchMap$com$google$android$gms$measurement$internal$zziq = new int[zziq.values().length];

    static {
        // Each assignment is guarded on its own, so a constant missing from zziq at run time
        // leaves only its slot at 0 instead of failing class initialization.
        try {
            $SwitchMap$com$google$android$gms$measurement$internal$zziq[zziq.DEFAULT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$measurement$internal$zziq[zziq.GRANTED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$measurement$internal$zziq[zziq.DENIED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$measurement$internal$zziq[zziq.UNINITIALIZED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}

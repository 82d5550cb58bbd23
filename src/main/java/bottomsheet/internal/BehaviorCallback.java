/*
 * Holds a bottom sheet behavior together with a boolean flag. It implements u_2.a_2 but defines no
 * methods of its own.
 */
package bottomsheet.internal;

import aa.u_2;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BehaviorCallback implements u_2.a_2 {

    public final BottomSheetBehavior behavior;
    public final boolean enabled;

    public BehaviorCallback(BottomSheetBehavior behavior, boolean enabled) {
        this.behavior = behavior;
        this.enabled = enabled;
    }
}

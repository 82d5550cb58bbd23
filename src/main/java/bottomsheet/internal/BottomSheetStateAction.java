/*
 * Holds a fixed target state and, when run for any view, passes that state to the behavior's J
 * method.
 */
package bottomsheet.internal;

import a2.c0_2;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetStateAction implements c0_2 {

    public final BottomSheetBehavior behavior;
    public final int targetState;

    public BottomSheetStateAction(BottomSheetBehavior behavior, int targetState) {
        this.behavior = behavior;
        this.targetState = targetState;
    }

    @Override
    public final boolean a(View host) {
        this.behavior.J(this.targetState);
        // Returns true in every case, so the action is always reported as handled.
        return true;
    }
}

package app.actions;

import android.view.MotionEvent;
import android.view.View;

public final class TouchForwardListener implements View.OnTouchListener {
    public final androidx.core.view.f_2 owner;

    public TouchForwardListener(androidx.core.view.f_2 owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // The toString result is discarded. The event goes on to owner.a.a unchanged, and that
        // call's result decides whether the touch is consumed.
        motionEvent.toString();
        return this.owner.a.a.onTouchEvent(motionEvent);
    }
}

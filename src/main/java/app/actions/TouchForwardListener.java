/*
 * Passes every touch on the view to the wrapped GestureDetectorCompat and returns its result, so
 * the event counts as consumed only when the detector handles it.
 */
package app.actions;

import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;

public final class TouchForwardListener implements View.OnTouchListener {
    public final GestureDetectorCompat owner;

    public TouchForwardListener(GestureDetectorCompat owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        motionEvent.toString();
        return this.owner.onTouchEvent(motionEvent);
    }
}

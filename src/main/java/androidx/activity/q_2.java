/*
 * The reflected fields and the lookup state are static, so every instance shares one lookup. Each
 * later ON_DESTROY event reuses those fields. Any failed field read, missing handler or
 * still-attached view ends the handling without changing the manager.
 */
package androidx.activity;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.lang.reflect.Field;

/**
 * On destroy, clears the input method manager's next served view when its served view
 * is no longer attached to a window.
 */
public final class q_2 implements LifecycleEventObserver {

	/** Reflection lookup state: 0 not yet tried, 1 fields found, 2 lookup failed. */
	public static int A;

	/** Field InputMethodManager.mServedView */
	public static Field C;

	/** Field InputMethodManager.mNextServedView */
	public static Field D;

	/** Field InputMethodManager.mH */
	public static Field B;

	public final Activity c;

	public q_2(Activity activity) {
		this.c = activity;
	}

	@Override
	public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
		if (event == Lifecycle.Event.ON_DESTROY) {
			if (A == 0) {
				try {
					// A is set to 2 before the lookup, so if any getDeclaredField throws, the
					// state stays failed and the lookup is never retried; only when all three
					// fields are found does it become 1.
					A = 2;
					C = InputMethodManager.class.getDeclaredField("mServedView");
					C.setAccessible(true);
					D = InputMethodManager.class.getDeclaredField("mNextServedView");
					D.setAccessible(true);
					B = InputMethodManager.class.getDeclaredField("mH");
					B.setAccessible(true);
					A = 1;
				} catch (NoSuchFieldException e) {
				}
			}
			if (A == 1) {
				InputMethodManager imm = (InputMethodManager) c.getSystemService(Context.INPUT_METHOD_SERVICE);

				Object handler;
				try {
					handler = B.get(imm);
					if (handler == null) {
						return;
					}
				} catch (IllegalAccessException e) {
					return;
				}

				// Reading mServedView and writing mNextServedView both happen while holding the
				// monitor of the object stored in mH.
				synchronized (handler) {
					View view;
					try {
						view = (View) C.get(imm);
						if (view == null) {
							return;
						}
					} catch (IllegalAccessException e) {
						return;
					} catch (ClassCastException e) {
						return;
					}

					// A view still attached to a window is left alone; only a detached one causes
					// the next served view to be cleared.
					if (view.isAttachedToWindow()) {
						return;
					}

					try {
						D.set(imm, null);
					} catch (IllegalAccessException e) {
						return;
					}
				}

				imm.isActive();
			}
		}
	}
}

/*
 * Runs one of several actions on target A, chosen by the code c, after casting A to the type that
 * code expects. If c and A don't match, run throws ClassCastException. Codes 5 and 6 throw
 * NullPointerException right after their cast. Code 7 settles a SideSheetBehavior step.
 */
package androidx.activity

import androidx.appcompat.widget.c1_2
import androidx.fragment.app.Fragment
import androidx.fragment.app.m0_2
import com.google.android.material.sidesheet.SideSheetBehavior
import com.quaberex.fragments.PlayerFragment
import java.util.ArrayList

class e_2(
    @JvmField val c: Int,
    @JvmField val A: Any
) : Runnable {
    override fun run() {
        // The else branch takes every code outside 0 to 7, including negative ones.
        when (c) {
            0 -> (A as j_2).invalidateOptionsMenu()
            1 -> (A as c1_2).a()
            2 -> (A as androidx.emoji2.text.g_2.b_2).c()
            3 -> (A as ArrayList<*>).let { m0_2.c(4, it) }
            4 -> Fragment.f(A as Fragment)
            5 -> {
                A as androidx.room.l_2
                throw NullPointerException()
            }
            6 -> {
                A as androidx.room.n_2
                throw NullPointerException()
            }
            7 -> {
                val r = A as SideSheetBehavior.d_2
                r.b = false
                val behavior = r.`this$0`
                val helper = behavior.H
                // Keep settling while the drag helper still moves, else apply the pending state.
                if (helper != null && helper.continueSettling()) {
                    r.a(r.a)
                } else if (behavior.G == 2) {
                    behavior.y(r.a)
                }
            }
            else -> PlayerFragment.onVideoRecordStarted(A as PlayerFragment)
        }
    }
}

/*
 * Serves two roles keyed by one integer. As a Supplier, it maps SLIDING_WINDOW_SIZE to one
 * measurement flag reader and returns that reader's value. As a StackTraceTrimmer, it caps stack
 * traces at that many elements. The value is fixed at construction, so an instance keeps the same
 * flag path and trim length for its whole life. The two methods share nothing else and need no
 * particular call order.
 */
package counter

import com.google.android.gms.internal.measurement.h9_2
import com.google.android.gms.internal.measurement.ja_2
import com.google.android.gms.internal.measurement.k9_2
import com.google.android.gms.internal.measurement.ka_2
import com.google.android.gms.internal.measurement.l9_2
import com.google.android.gms.internal.measurement.m8_2
import com.google.android.gms.internal.measurement.m9_2
import com.google.android.gms.internal.measurement.o8_2
import com.google.android.gms.internal.measurement.p8_2
import com.google.android.gms.internal.measurement.s8_2
import com.google.android.gms.internal.measurement.sa_2
import com.google.android.gms.internal.measurement.t9_2
import com.google.android.gms.internal.measurement.va_2
import com.google.android.gms.internal.measurement.w9_2
import com.google.android.gms.internal.measurement.x9_2
import com.google.android.gms.internal.measurement.y9_2
import measurement.FlagRegistry
import app.measurement2.Supplier
import stacktrace.StackTraceTrimmer

/**
 * Default number of stack trace elements kept.
 */
private const val DEFAULT_SLIDING_WINDOW_SIZE = 1024

/**
 * Supplies the measurement flag value selected by [SLIDING_WINDOW_SIZE] and
 * trims stack traces to that many elements.
 */
class FlagValueSupplier(

    /**
     * Selects the flag returned by [get]; also the number of elements kept when a stack trace is trimmed.
     */
    val SLIDING_WINDOW_SIZE: Int = DEFAULT_SLIDING_WINDOW_SIZE
) : Supplier, StackTraceTrimmer {
    /**
     * Values 3 through 22 each pick one reader object from an A holder and call one getter on it.
     * Every other value, including the default 1024, falls to the else branch. In each branch the
     * bare FlagRegistry.flags line stands as its own statement, so the branch result is the getter
     * call on the line after it.
     */
    override fun get(): Any {
        // Each branch casts the result of A.get() to a named type, so a held object of any other
        // type makes this throw ClassCastException.
        return when (SLIDING_WINDOW_SIZE) {
            3 -> {
                FlagRegistry.flags
                (p8_2.A.get() as s8_2).b()
            }
            // The branches ending in .toInt() (4, 10, 11, 12, 18 and 22) convert the getter's
            // result, so those keys yield an Int.
            4 -> {
                FlagRegistry.flags
                (o8_2.A.get() as m8_2).y().toInt()
            }
            5 -> {
                FlagRegistry.flags
                (o8_2.A.get() as m8_2).r()
            }
            6 -> {
                FlagRegistry.flags
                (o8_2.A.get() as m8_2).e()
            }
            7 -> {
                FlagRegistry.flags
                (o8_2.A.get() as m8_2).I()
            }
            8 -> {
                FlagRegistry.flags
                (m9_2.A.get() as l9_2).zza()
            }
            9 -> {
                FlagRegistry.flags
                (o8_2.A.get() as m8_2).W()
            }
            10 -> {
                FlagRegistry.flags
                (o8_2.A.get() as m8_2).K().toInt()
            }
            11 -> {
                FlagRegistry.flags
                (o8_2.A.get() as m8_2).g().toInt()
            }
            12 -> {
                FlagRegistry.flags
                (o8_2.A.get() as m8_2).v().toInt()
            }
            13 -> {
                FlagRegistry.flags
                (o8_2.A.get() as m8_2).B()
            }
            14 -> {
                FlagRegistry.flags
                (o8_2.A.get() as m8_2).m()
            }
            15 -> {
                FlagRegistry.flags
                (ka_2.A.get() as ja_2).a()
            }
            16 -> {
                FlagRegistry.flags
                (ka_2.A.get() as ja_2).b()
            }
            17 -> {
                FlagRegistry.flags
                (h9_2.A.get() as k9_2).a()
            }
            18 -> {
                FlagRegistry.flags
                (o8_2.A.get() as m8_2).U().toInt()
            }
            19 -> {
                FlagRegistry.flags
                (t9_2.A.get() as w9_2).a()
            }
            20 -> {
                FlagRegistry.flags
                (sa_2.A.get() as va_2).c()
            }
            21 -> {
                FlagRegistry.flags
                (sa_2.A.get() as va_2).d()
            }
            22 -> {
                FlagRegistry.flags
                (o8_2.A.get() as m8_2).P().toInt()
            }
            else -> {
                // Reached for any value outside 3..22, for example 0, a negative number or the
                // default 1024.
                FlagRegistry.flags
                (y9_2.A.get() as x9_2).e()
            }
        }
    }

    /**
     * Trims the stack trace to at most [SLIDING_WINDOW_SIZE] elements, keeping its start and its end.
     *
     * @param stackTrace The stack trace to trim.
     * @return The trimmed stack trace.
     */
    override fun trim(stackTrace: Array<StackTraceElement>): Array<StackTraceElement> {
        val length = stackTrace.size
        // A trace no longer than the window is returned as the same array, not a copy.
        if (length <= SLIDING_WINDOW_SIZE) {
            return stackTrace
        }
        // With an odd window the second size gets the extra slot: a window of 5 gives headSize 2
        // and tailSize 3.
        val headSize: Int = SLIDING_WINDOW_SIZE / 2
        val tailSize: Int = SLIDING_WINDOW_SIZE - headSize

        // A negative window reaches this line for any trace and makes arrayOfNulls throw.
        val trimmedTrace = arrayOfNulls<StackTraceElement>(SLIDING_WINDOW_SIZE)
        // Copies the first tailSize elements from the start of the trace. For a trace of length 10
        // and a window of 5, that is indices 0..2.
        System.arraycopy(stackTrace, 0, trimmedTrace, 0, tailSize)
        // Fills the remaining headSize slots with the last headSize elements, indices 8..9 in that
        // example, so the middle of the trace is dropped.
        System.arraycopy(stackTrace, stackTrace.size - headSize, trimmedTrace, tailSize, headSize)
        // The two copies write every slot, so the cast array holds no nulls.
        return trimmedTrace as Array<StackTraceElement>
    }
}

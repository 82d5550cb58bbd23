/*
 * Runnables that pick one action from the int c and apply it to A, cast to the type that action
 * expects. The longest case fetches a font through the loader, builds a typeface and reads
 * metadata from the mapped font file, wrapping the work in nested trace sections. It reports
 * either the resulting h_2 or the failure to the callback in loader.h under the lock loader.d. In
 * both outcomes it then calls loader.b(). The other cases make a single call on A or throw.
 */
package androidx.activity

import androidx.appcompat.widget.c1_2
import com.google.android.material.textfield.TextInputLayout
import fonts.FontResult
import graphics.FontFiles
import graphics.TypefaceFactory
import metadata.MetadataReader
import tracing.TraceHelper

// Runs one of several actions on A, selected by c.
class k_2(
    @JvmField val c: Int,
    @JvmField val A: Any?,
) : Runnable {
    /**
     * If c and the runtime type of A do not match, the cast throws ClassCastException.
     */
    override fun run() {
        when (c) {
            // The pending runnable runs once and is then cleared, so a later run does nothing. If
            // it throws, A is left set.
            0 -> {
                val executor = A as j_2.i_2
                val runnable = executor.A
                if (runnable != null) {
                    runnable.run()
                    executor.A = null
                }
            }
            1 -> {
                (A as c1_2).c(false)
            }
            2 -> {
                val loader = A as androidx.emoji2.text.g_2.b_2
                // Under the lock, a missing callback ends the run before any font work begins.
                synchronized(loader.d) {
                    if (loader.h == null) {
                        return
                    }
                }
                try {
                    val font: FontResult = loader.d()
                    val resultCode = font.resultCode
                    // Result code 2 only takes and releases the lock. Every non-zero code, 2
                    // included, then throws, and the catch below reports it.
                    if (resultCode == 2) {
                        synchronized(loader.d) {
                        }
                    }
                    if (resultCode != 0) {
                        throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
                    }
                    // Each begin is matched by an end in a finally block, so both trace sections
                    // close even when the typeface or metadata step throws.
                    val metadata = try {
                        TraceHelper.Sections.begin("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        val context = loader.a
                        val fonts = arrayOf(font)
                        val typeface = TypefaceFactory.impl.create(context, fonts, 0)
                        val buffer = FontFiles.map(loader.a, font.uri)
                        // A null buffer or typeface throws. The catch below hands that error to
                        // the callback.
                        if (buffer == null || typeface == null) {
                            throw RuntimeException("Unable to open file.")
                        }
                        try {
                            TraceHelper.Sections.begin("EmojiCompat.MetadataRepo.create")
                            androidx.emoji2.text.h_2(typeface, MetadataReader.read(buffer))
                        } finally {
                            TraceHelper.Sections.end()
                        }
                    } finally {
                        TraceHelper.Sections.end()
                    }
                    // The callback is read again under the lock, because it may have been cleared
                    // while the font was loading.
                    synchronized(loader.d) {
                        val callback = loader.h
                        callback?.b(metadata)
                    }
                    loader.b()
                } catch (e: Throwable) {
                    synchronized(loader.d) {
                        val callback = loader.h
                        callback?.a(e)
                    }
                    loader.b()
                }
            }
            3 -> {
                A as androidx.room.l_2
                throw NullPointerException()
            }
            4 -> {
                A as androidx.room.n_2
                throw NullPointerException()
            }
            5 -> {
                (A as TextInputLayout).C.requestLayout()
            }
            else -> {
                val presenter = (A as com.google.android.material.timepicker.e_2).X
                if (presenter is com.google.android.material.timepicker.m_2) {
                    presenter.b()
                }
            }
        }
    }
}

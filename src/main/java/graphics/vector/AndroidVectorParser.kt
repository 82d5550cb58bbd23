/*
 * Wraps an XmlPullParser and reads attribute values from TypedArrays for vector parsing. Each read
 * method first gets its value, mostly through i_2, and then ORs the array's changingConfigurations
 * into config. After parsing, config holds the union of every configuration bit that any value
 * read so far depends on. Because this is a data class, config takes part in equals and copy.
 */
package graphics.vector

import android.content.res.Resources
import android.content.res.TypedArray
import android.util.AttributeSet
import o1.c_2
import o1.i_2
import org.xmlpull.v1.XmlPullParser

internal data class AndroidVectorParser(
    private val xmlParser: XmlPullParser,
    // Accumulated changing configurations of every typed array read so far
    var config: Int = 0,
) {
    fun updateConfig(config: Int) {
        // Bits are only ever added, never cleared: starting from 0, arrays with 0x4 and then 0x80
        // leave config at 0x84. Resetting it means assigning config directly.
        this.config = this.config or config
    }

    fun readBrush(
        typedArray: TypedArray,
        theme: Resources.Theme?,
        name: String,
        index: Int,
    ): c_2 {
        val originalValue =
            i_2.b(
                typedArray,
                xmlParser,
                theme,
                name,
                index,
            )
        // The merge runs after the read, so the array's flags count even when the value falls back
        // to a default.
        updateConfig(typedArray.changingConfigurations)
        return originalValue
    }

    fun readFloat(
        typedArray: TypedArray,
        name: String,
        index: Int,
        defaultValue: Float,
    ): Float {
        val originalValue =
            i_2.c(
                typedArray,
                xmlParser,
                name,
                index,
                defaultValue,
            )
        updateConfig(typedArray.changingConfigurations)
        return originalValue
    }

    fun readInt(
        typedArray: TypedArray,
        name: String,
        index: Int,
        defaultValue: Int,
    ): Int {
        val originalValue =
            i_2.d(
                typedArray,
                xmlParser,
                name,
                index,
                defaultValue,
            )
        updateConfig(typedArray.changingConfigurations)
        return originalValue
    }

    fun readString(
        typedArray: TypedArray,
        index: Int,
    ): String? {
        // TypedArray.getString returns null when the attribute is not defined, and that null is
        // passed straight to the caller.
        val result = typedArray.getString(index)
        updateConfig(typedArray.changingConfigurations)
        return result
    }

    fun obtainAttributes2(
        res: Resources,
        theme: Resources.Theme?,
        set: AttributeSet,
        attrs: IntArray,
    ): TypedArray {
        return i_2.g(res, theme, set, attrs).also {
            // A newly obtained array's flags are merged at once, before any value is read from it.
            updateConfig(it.changingConfigurations)
        }
    }
}

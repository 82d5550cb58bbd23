/*
 * Describes a stroke as a DrawStyle with width, miter limit and Int cap and join codes, plus value
 * equality and a readable toString. The defaults are width 0, miter 4, and cap and join 0.
 */
package draw

import androidx.activity.v_2
import androidx.compose.ui.graphics.t0_2
import androidx.compose.ui.graphics.u0_2

class Stroke(
    val width: Float = 0.0f,
    val miter: Float = 4.0f,
    val cap: Int = 0,
    val join: Int = 0,
) : DrawStyle() {
    /**
     * pathEffect is not a constructor parameter and is always null. It therefore never separates
     * two strokes in equals and always adds 0 to the hash.
     */
    val pathEffect: v_2? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Stroke) return false

        if (width != other.width) return false
        if (miter != other.miter) return false
        if (cap != other.cap) return false
        if (join != other.join) return false
        if (pathEffect != other.pathEffect) return false

        return true
    }

    override fun hashCode(): Int {
        var result = width.hashCode()
        result = 31 * result + miter.hashCode()
        result = 31 * result + cap
        result = 31 * result + join
        result = 31 * result + (pathEffect?.hashCode() ?: 0)
        return result
    }

    /**
     * cap and join are shown through t0_2.a and u0_2.a rather than as their raw Int values.
     */
    override fun toString(): String {
        return "Stroke(width=${width}, miter=${miter}, cap=${
            t0_2.a(
                cap
            )
        }, join=${
            u0_2.a(
                join
            )
        }, pathEffect=${pathEffect})"
    }
}

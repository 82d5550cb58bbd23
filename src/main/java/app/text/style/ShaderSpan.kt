package app.text.style

import android.graphics.Shader
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import androidx.compose.ui.graphics.p0_2
import com.google.android.gms.internal.measurement.v6_2
import g0.Size

/**
 * Applies the shader of [brush] and an opacity to the spanned text.
 * @property brush Brush applied to the text
 * @property alpha Opacity of the [brush]
 */
class ShaderSpan(private val brush: p0_2, private val alpha: Float) : CharacterStyle(), UpdateAppearance {

    /**
     * Until a size is set, only the alpha is applied and the shader stays untouched.
     */
    var size: Size = Size.Unspecified
    private var shaderCache: Pair<Size, Shader>? = null

    override fun updateDrawState(textPaint: TextPaint) {
        // Alpha
        if (!alpha.isNaN()) {
            // Opacity is clamped to 0..1 and then scaled to 0..255. For example, 0.5 becomes 127.5
            // before conversion.
            textPaint.alpha = v6_2.c(alpha.coerceIn(0f, 1f) * 255)
        }

        // Brush
        if (size == Size.Unspecified) return
        // The cached shader is reused only for an equal size. Any other size rebuilds it from the
        // brush.
        val rendered = shaderCache?.let { (size2, shader2) ->
            if (size2 == size) {
                shader2
            } else {
                brush.b()
            }
        } ?: brush.b()

        textPaint.shader = rendered
        shaderCache = size to rendered
    }
}

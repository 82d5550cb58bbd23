// Stand-in for the in-house rdxTextView library's text view: not served on Maven Central; a plain
// TextView that holds the link colours the library's ClickableLinkSpan reads.
package com.zalverel.rasel.rdxTextView

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

open class RDxTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {
    var defaultModeColor: Int = currentTextColor
    var urlModeColor: Int? = null
    var urlBbModeColor: Int? = null
    var phoneModeColor: Int? = null
    var emailModeColor: Int? = null
    var hashTagModeColor: Int? = null
    var userBbModeColor: Int? = null
    var mentionModeColor: Int? = null
}

/*
 * Converts a c_2 into an n_2 brush and moves an XML resource parser onto its first start tag.
 */
package graphics.vector

import android.content.res.XmlResourceParser
import androidx.compose.ui.graphics.n_2
import androidx.compose.ui.graphics.o_2
import androidx.compose.ui.graphics.s0_2
import androidx.compose.ui.graphics.u_2
import o1.c_2
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

// No brush when the source has neither a shader nor a color
internal fun toComposeBrush(source: c_2): n_2? =
    if (source.a == null && source.c == 0) {
        // With nothing to convert, the caller gets null rather than a brush.
        null
    } else {
        // A non-null a takes priority and is wrapped in o_2; otherwise c goes through u_2.b into
        // s0_2.
        source.a?.let { o_2(it) } ?: s0_2(u_2.b(source.c))
    }

/**
 * On a normal return the parser sits on the first START_TAG; reaching END_DOCUMENT first throws
 * instead.
 */
internal fun skipToStartTag(parser: XmlResourceParser) {
    var type = parser.next()
    while (type != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT) {
        type = parser.next()
    }
    if (type != XmlPullParser.START_TAG) {
        throw XmlPullParserException("No start tag found")
    }
}

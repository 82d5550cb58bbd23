/*
 * Makes a link span clickable and colours it by its URL scheme, the text before "://". On click,
 * the structured schemes split the rest into up to three fields. These fields go with the span's
 * offsets into an RDxLinkItem of a matching kind, which is posted to the view. Drawing picks a
 * colour of the view from the same scheme.
 */
package text.link

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import com.zalverel.rasel.rdxTextView.RDxTextView
import o1.g_2

/**
 * start and end are copied into every RDxLinkItem unchanged. A null span gives a null scheme, so
 * the else branches apply.
 */
internal class ClickableLinkSpan(
    private val span: URLSpan?,
    private val view: RDxTextView,
    private val start: Int,
    private val end: Int
) : ClickableSpan() {

    override fun onClick(widget: View) {
        // Without "://", both substringBefore and substringAfter return the whole URL, so such a
        // link falls to the else branches.
        val spanSchem = span?.url?.substringBefore("://")
        val spanText = span?.url?.substringAfter("://")
        // Fields stay empty for any part the URL lacks; http, https and unknown schemes never fill
        // them.
        var value: String? = ""
        var parameter: String? = ""
        var aux: String? = ""
        when (spanSchem) {

            "mention" -> {
                val valuesList = mutableListOf<String>()

                // The surrounding braces are only stripped from texts longer than two characters.
                val q = if (spanText?.length in 0..2) spanText else spanText?.let { it.substring(1, it.length - 1) }
                q?.split("},{")?.forEach {
                    valuesList.add(it)
                }
                // Parts go to value, parameter and aux in order, and the loop stops after the
                // third, so extra parts are ignored.
                visitBox@ for (i in valuesList.indices) {
                    when (i) {
                        0 -> {
                            value = valuesList[i]
                        }
                        1 -> {
                            parameter = valuesList[i]
                        }
                        2 -> {
                            aux = valuesList[i]
                            break@visitBox
                        }
                    }
                }
            }
            "bbUrl",
            "phone",
            "email",
            "hashtag",
            "user" -> {
                val valuesList = mutableListOf<String>()
                // The surrounding braces are only stripped from texts longer than two characters.
                val q = if (spanText?.length in 0..2) spanText else spanText?.let { it.substring(1, it.length - 1) }
                q?.split("},{")?.forEach {
                    valuesList.add(it)
                }
                visitBox@ for (i in valuesList.indices) {
                    when (i) {
                        0 -> {
                            value = valuesList[i]
                        }
                        1 -> {
                            parameter = valuesList[i]
                        }
                        2 -> {
                            aux = valuesList[i]
                            break@visitBox
                        }
                    }
                }
            }
        }
        // The six-argument constructor takes original, parameter and value texts. Email and phone
        // put value into both original and value text and drop aux. http and https keep the whole
        // URL with the default web kind. Anything else keeps the URL with a null kind.
        val linkItem =
            when (spanSchem) {
                "http",
                "https" -> RDxLinkItem(
                    start,
                    end,
                    span?.url,
                    "",
                    "",
                    WebLinkKind.defaultKind
                )
                "user" -> RDxLinkItem(
                    start,
                    end,
                    value,
                    parameter,
                    aux,
                    WebLinkKind.user
                )
                "bbUrl" -> RDxLinkItem(
                    start,
                    end,
                    value,
                    parameter,
                    aux,
                    ContentLinkKind.bbUrl
                )
                "email" -> RDxLinkItem(
                    start,
                    end,
                    value,
                    "",
                    value,
                    AddressLinkKind.email
                )
                "phone" -> RDxLinkItem(
                    start,
                    end,
                    value,
                    "",
                    value,
                    ContentLinkKind.phone
                )
                "hashtag" -> RDxLinkItem(
                    start,
                    end,
                    value,
                    parameter,
                    aux,
                    ContentLinkKind.hashtag
                )
                "mention" -> RDxLinkItem(
                    start,
                    end,
                    value,
                    parameter,
                    aux,
                    AddressLinkKind.mention
                )
                else -> RDxLinkItem(
                    start,
                    end,
                    span?.url,
                    "",
                    "",
                    null
                )
            }
        // The item is not handled during the click; a runnable built from the view and the item
        // runs on the view's queue after 10 milliseconds.
        view.postDelayed(g_2(view, 8, linkItem), 10)
    }

    /**
     * Turns off underlining and sets the text colour from the scheme, split as in onClick.
     */
    override fun updateDrawState(tp: TextPaint) {
        tp.isUnderlineText = false
        // A null mode colour falls back to defaultModeColor. http, https and any unknown or
        // missing scheme share urlModeColor.
        when (span?.url?.substringBefore("://")) {
            "http" -> {
                tp.color = view.urlModeColor ?: view.defaultModeColor
            }
            "https" -> {
                tp.color = view.urlModeColor ?: view.defaultModeColor
            }
            "bbUrl" -> {
                tp.color = view.urlBbModeColor ?: view.defaultModeColor
            }
            "phone" -> {
                tp.color = view.phoneModeColor ?: view.defaultModeColor
            }
            "email" -> {
                tp.color = view.emailModeColor ?: view.defaultModeColor
            }
            "hashtag" -> {
                tp.color = view.hashTagModeColor ?: view.defaultModeColor
            }
            "user" -> {
                tp.color = view.userBbModeColor ?: view.defaultModeColor
            }
            "mention" -> {
                tp.color = view.mentionModeColor ?: view.defaultModeColor
            }
            else -> {
                tp.color = view.urlModeColor ?: view.defaultModeColor
            }
        }
    }
}

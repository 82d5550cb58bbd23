package webcallback

import com.tordavan.protection24.R
import com.tordavan.tools.extensions.getString

/**
 * A reason the customer may give for a callback request, as the server codes it (e.g.
 * "QU-ACB-002"). The login lists the reasons its customer may choose from.
 */
data class PhoneCountryCode(val code: String) {

    companion object {
        /**
         * The label shown for each reason code; a code missing here is not offered.
         */
        val labels: Map<String, String>
            get() = mapOf(
                "QU-ACB-002" to getString(R.string.webcallback_reason_installation),
                "QU-ACB-004" to getString(R.string.webcallback_reason_technical),
            )
    }
}

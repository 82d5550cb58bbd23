package webcallback

import com.tordavan.epsmobile.core.model.PhoneNumber
import kotlinx.coroutines.flow.Flow

/**
 * Requests a phone callback from customer service.
 */
interface WebCallBackService {
    /** Sends the request when collected; a null reason is sent as "NULL". */
    fun postCallBackRequest(number: PhoneNumber, reason: String?, sessionId: String): Flow<Unit>
}

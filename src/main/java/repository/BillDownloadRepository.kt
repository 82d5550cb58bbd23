package repository

import android.net.Uri
import com.tordavan.epsmobile.core.model.Bill
import kotlinx.coroutines.flow.Flow

/** Opening a bill: its PDF is downloaded and saved, then its address is emitted. */
interface BillDownloadRepository {
    fun downloadInvoice(sessionId: String, bill: Bill, billId: String): Flow<Uri>
}

package app.keyboardcodes

import com.tordavan.epsmobile.features.keyboardcodes.data.model.entities.KeyboardCode
import com.tordavan.epsmobile.features.keyboardcodes.data.model.entities.KeyboardCodeType
import kotlinx.coroutines.flow.Flow

/**
 * The alarm keypad's codes: read from the server into the local cache, saved and deleted on the
 * server (each change is polled until the alarm system has applied it).
 */
interface KeyboardCodeRepository {

    fun fetchKeyboardCode(sessionId: String): Flow<List<KeyboardCode>>

    fun saveCode(code: KeyboardCode, sessionId: String): Flow<KeyboardCode>

    fun deleteCode(code: KeyboardCode, sessionId: String): Flow<Unit>

    suspend fun getNextIndexAvailable(type: KeyboardCodeType): Int

    fun getNbKeyboardCodesJavaCompat(): Int
}

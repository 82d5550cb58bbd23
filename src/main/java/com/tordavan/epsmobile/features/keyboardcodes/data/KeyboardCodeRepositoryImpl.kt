/*
 * Keeps keyboard codes in step between the remote API and the local store, and mirrors each code
 * into the avatar table. Fetching replaces the whole local list with the server's list. Saving and
 * deleting send a request and, when the server returns a request id, poll that request's status
 * before changing local data. The local list is exposed through a wrapping flow that writes the
 * list size into the session preferences on every emission, and getNbKeyboardCodesJavaCompat reads
 * that value back.
 */
package com.tordavan.epsmobile.features.keyboardcodes.data

import android.content.Context
import com.tordavan.epsmobile.core.datastore.UserSessionPreferencesDataSource
import com.tordavan.epsmobile.core.network.ServicePoller
import network.api.EpsApiService as ApiService
import com.tordavan.epsmobile.core.network.model.KeyboardCodeDeleteRequestDto
import com.tordavan.epsmobile.core.network.model.KeyboardCodePollingResponseDto
import com.tordavan.epsmobile.core.network.model.KeyboardCodeSaveRequestDto
import com.tordavan.epsmobile.features.avatar.data.entities.Avatar as AvatarEntity
import com.tordavan.epsmobile.features.avatarbottomsheet.model.Avatar
import com.tordavan.epsmobile.features.avatarbottomsheet.model.toDtoColor
import com.tordavan.epsmobile.features.avatarbottomsheet.model.toDtoIcon
import com.tordavan.epsmobile.features.avatarbottomsheet.model.toModelColor
import com.tordavan.epsmobile.features.avatarbottomsheet.model.toModelType
import com.tordavan.epsmobile.features.avatar.data.AvatarRepositoryImpl as AvatarRepository
import com.tordavan.epsmobile.features.common.data.model.DeviceType
import com.tordavan.epsmobile.features.keyboardcodes.data.model.entities.KeyboardCode
import com.tordavan.epsmobile.features.keyboardcodes.data.model.entities.KeyboardCodeType
import com.tordavan.epsmobile.features.signo.data.SignoRulesRepositoryImpl
import app.keyboardcodes.KeyboardCodeRepository
import com.tordavan.epsmobile.features.signo.data.SignoRulesRepository
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.runBlocking
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds

class KeyboardCodeRepositoryImpl(
    private val api: ApiService,
    private val avatarDataSource: AvatarRepository,
    private val signoRulesRepository: SignoRulesRepository,
    private val localDataSource: KeyboardCodeDao,
    val userSessionPreferencesDataSource: UserSessionPreferencesDataSource,
    private val context: Context
) : KeyboardCodeRepository {

    /**
     * The API is called each time the flow is collected. The local table and the avatars are
     * written before the list is emitted, so a failure in either step means nothing is emitted.
     */
    override fun fetchKeyboardCode(sessionId: String): Flow<List<KeyboardCode>> = flow {
        api.getKeyboardCodes(sessionId)
            .codeClavierList
            .map {
                KeyboardCode(it.numero, it.libelle, it.code, Avatar(
                    it.avatarIcone.toModelType(),
                    it.avatarCouleur.toModelColor())
                )
            }
            .also {
                localDataSource.replaceAll(it)
                insertMissingAvatars(it)
            }
            .also { emit(it) }
    }


    override fun saveCode(
        code: KeyboardCode,
        sessionId: String
    ): Flow<KeyboardCode> = flow {
        // A negative index is sent as a null numero. For example, the -1 that
        // getNextIndexAvailable returns when slots 1 to 8 are all taken becomes null.
        val kc = api.saveKeyboardCode(
            KeyboardCodeSaveRequestDto(
                idSession = sessionId,
                numero = code.index.takeIf{ it >= 0 },
                code = code.code,
                libelle = code.userName,
                avatarIcone = code.avatar?.type.toDtoIcon(),
                avatarCouleur = code.avatar?.color.toDtoColor()
            )
        )
        // A missing, zero or negative demandeId means no polling is done, and the code is stored
        // exactly as it was passed in.
        val requestId = kc.demandeId?.toInt()
            ?.takeIf { it > 0 }

        val newCode = if (requestId != null) {
            val response = pollSystemMaintenance(sessionId, requestId)

            // Any final status other than TRAITE throws here, before anything is written locally.
            if (response.status != KeyboardCodePollingResponseDto.Status.TRAITE) {
                throw RuntimeException("Keyboard Code - Polling finished without success. Last status was ${response.status}")
            } else {
                // The server's numeroCodeClavier replaces the index. For example, a request sent
                // with index -1 and answered with numeroCodeClavier 4 is stored with index 4.
                kc.numeroCodeClavier?.let {
                    code.copy(index = it.toInt())
                } ?: code
            }
        } else {
            code
        }

        localDataSource.insert(newCode)

        // UNDER_CONSTRAINT codes get no avatar. Every other code gets a KEYBOARD avatar keyed by
        // its index, and that avatar is also passed to the signo rules repository.
        if(newCode.codeType != KeyboardCodeType.UNDER_CONSTRAINT) {
            newCode.let {
                // A null userName is stored as an empty label.
                AvatarEntity(
                    id = it.index.toLong(),
                    label = it.userName ?: String(),
                    type = DeviceType.KEYBOARD,
                    icon = it.avatar.iconOf(),
                    color = it.avatar.colorOf(),
                    displayLabel = it.describe(context)
                )
            }.also {
                avatarDataSource.avatarDao.insert(it)
                (signoRulesRepository as SignoRulesRepositoryImpl).updateAvatar(it)
            }
        }
        emit(newCode)
    }


    override fun deleteCode(
        code: KeyboardCode,
        sessionId: String
    ): Flow<Unit> = flow {
        val kc = api.deleteKeyboardCode(
            KeyboardCodeDeleteRequestDto(
                idSession = sessionId,
                numero = code.index
            )
        )
        // Unlike saveCode, deletion requires a positive request id and throws when none is
        // returned.
        val requestId = kc.demandeId?.toInt()
            ?.takeIf { it > 0 }
            ?: throw RuntimeException("Keyboard Code deletion response didn't provide a requestId to poll with.")
        val response = pollSystemMaintenance(sessionId, requestId)

        if (response.status != KeyboardCodePollingResponseDto.Status.TRAITE) {
            throw RuntimeException("Keyboard Code - Polling finished without success. Last status was ${response.status}")
        } else {
            // The local row and its avatar are removed only after the request reaches TRAITE.
            localDataSource.delete(code)
            avatarDataSource.avatarDao.deleteByIdAndType(code.index.toLong(), DeviceType.KEYBOARD)
        }
        emit(Unit)
    }

    /**
     * Only unnamed codes that are not UNDER_CONSTRAINT get an avatar here, and their label is
     * always empty.
     */
    private suspend fun insertMissingAvatars(codes: List<KeyboardCode>) {
        codes
            .filter{ it.userName.isNullOrEmpty() && it.codeType != KeyboardCodeType.UNDER_CONSTRAINT }
            .map { kc ->
                AvatarEntity(
                    id = kc.index.toLong(),
                    label = "",
                    type = DeviceType.KEYBOARD,
                    icon = kc.avatar.iconOf(),
                    color = kc.avatar.colorOf(),
                    kc.describe(context)
                )
            }
            .forEach { avatarDataSource.avatarDao.insert(it) }
    }

    private suspend fun pollSystemMaintenance(
        sessionId: String,
        requestId: Int
    ): KeyboardCodePollingResponseDto {
        // Short initial delay, then poll the request status until it is no longer pending
        val initial = 3.minutes
        // Waits a fixed two seconds before the first status request. Polling stops once the status
        // is neither CREE nor EN_COURS, with three minutes given as the timeout.
        delay(2.seconds)
        return ServicePoller.pollUntil(
            timeOut = initial,
            block = { api.getKeyboardCodePolling(sessionId, requestId) },
            condition = { response ->
                response.status != KeyboardCodePollingResponseDto.Status.CREE
                        && response.status != KeyboardCodePollingResponseDto.Status.EN_COURS
            }
        )
    }

    /**
     * UNDER_CONSTRAINT codes always get slot 9. Other codes get the lowest of slots 1 to 8 not
     * used in the local store. For example, if slots 1, 2 and 4 are used the result is 3, and if
     * all eight are used it is -1.
     */
    override suspend fun getNextIndexAvailable(type: KeyboardCodeType): Int {
        if (type == KeyboardCodeType.UNDER_CONSTRAINT) {
            return 9
        }
        // Slots are read from local storage, so they reflect the last fetch or save rather than
        // the server.
        val usedCodes = localDataSource.getAll()
        return (1..8).firstOrNull { index -> usedCodes.none { it.index == index } } ?: -1
    }

    /**
     * Each collector subscribes to observeAll on its own, and each emission also updates the
     * stored code count.
     */
    fun getListKeyboardCode(): Flow<List<KeyboardCode>> =
        ListKeyboardCodeFlow(localDataSource.observeAll(), this)

    override fun getNbKeyboardCodesJavaCompat(): Int {
        // Blocks the calling thread until the preferences flow emits its first value, so callers
        // outside coroutines can read the count.
        return runBlocking { userSessionPreferencesDataSource.nbKeyboardCodesFlow.first() }
    }

    class ListKeyboardCodeFlow(
        private val upstream: Flow<List<KeyboardCode>>,
        private val repository: KeyboardCodeRepositoryImpl
    ) : Flow<List<KeyboardCode>> {

        override suspend fun collect(collector: FlowCollector<List<KeyboardCode>>) {
            upstream.collect(
                ListKeyboardCodeCollector(collector, repository)
            )
        }
    }

    class ListKeyboardCodeCollector(
        private val downstream: FlowCollector<List<KeyboardCode>>,
        private val repository: KeyboardCodeRepositoryImpl
    ) : FlowCollector<List<KeyboardCode>> {

        // Stores the current number of codes before passing the list on
        override suspend fun emit(value: List<KeyboardCode>) {
            // The size is stored before the list is forwarded, so the preference already matches
            // any list a downstream collector receives.
            repository.userSessionPreferencesDataSource.setNbKeyboardCodes(value.size)
            downstream.emit(value)
        }
    }

    /**
     * Matches the avatar type to an Icon by name, ignoring case. A null avatar, a null type or a
     * name with no match falls back to DEFAULT.
     */
    private fun Avatar?.iconOf(): AvatarEntity.Icon =
        this?.type
            ?.let{ t ->
                AvatarEntity.Icon.values().firstOrNull { t.name.equals(it.name, ignoreCase = true) }
            }
            ?: AvatarEntity.Icon.DEFAULT

    /**
     * Matches the avatar color to a Color in the same way, with the same fallback to DEFAULT.
     */
    private fun Avatar?.colorOf(): AvatarEntity.Color =
        this?.color
            ?.let{ t ->
                AvatarEntity.Color.values().firstOrNull { t.name.equals(it.name, ignoreCase = true) }
            }
            ?: AvatarEntity.Color.DEFAULT
}

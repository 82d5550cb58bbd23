/*
 * Fetches one journal item's detail from the API and turns its photo, video and action DTOs into a
 * JournalItemDetail. It then passes that detail to the repository's insertMediaInDb and emits it
 * once. The steps run in sequence, so if the API call or the insert throws, nothing is emitted.
 * Photos and videos go through toMediaFromDto with their Media.Type fixed by the list they came
 * from, so a video DTO never becomes a photo.
 */
package com.tordavan.epsmobile.core.data.repository.impl

import network.api.EpsApiService
import com.tordavan.epsmobile.core.model.journal.JournalActionType
import com.tordavan.epsmobile.core.model.journal.Media
import com.tordavan.epsmobile.core.network.model.JournalItemActionDto
import app.journal.JournalAction
import app.journal.JournalItemDetail
import kotlinx.coroutines.flow.FlowCollector
import app.mapper.toMediaFromDto

internal suspend fun FlowCollector<JournalItemDetail>.getJournalDetail(
    repository: JournalDetailRepositoryImpl,
    epsApiService: EpsApiService,
    sessionId: String,
    idDossier: String,
) {
    val journalItemDetailDto = epsApiService.getJournalItemDetail(sessionId, idDossier)

    // A null photos list from the API becomes an empty list, and so do null videos or actions
    // below, so the detail never holds null lists.
    val photos =
        journalItemDetailDto.photos?.map { it.toMediaFromDto(Media.Type.PHOTO) }.orEmpty()
    val videos =
        journalItemDetailDto.videos?.map { it.toMediaFromDto(Media.Type.VIDEO) }.orEmpty()
    // The when is used as an expression over every ActionType, so adding a new type without a
    // branch here will not compile. Each branch copies action, numero and resultat unchanged, and
    // only the JournalActionType differs.
    val actions =
        journalItemDetailDto.actions?.map { actionDto ->
            when (actionDto.typeCommunication) {
                JournalItemActionDto.ActionType.SMS -> {
                    JournalAction(
                        action = actionDto.action,
                        actionNumber = actionDto.numero,
                        result = actionDto.resultat,
                        type = JournalActionType.SMS,
                    )
                }

                JournalItemActionDto.ActionType.MAIL -> {
                    JournalAction(
                        action = actionDto.action,
                        actionNumber = actionDto.numero,
                        result = actionDto.resultat,
                        type = JournalActionType.MAIL,
                    )
                }

                JournalItemActionDto.ActionType.PHONE_CALL_IN -> {
                    JournalAction(
                        action = actionDto.action,
                        actionNumber = actionDto.numero,
                        result = actionDto.resultat,
                        type = JournalActionType.PHONE_CALL_IN,
                    )
                }

                JournalItemActionDto.ActionType.PHONE_CALL_OUT -> {
                    JournalAction(
                        action = actionDto.action,
                        actionNumber = actionDto.numero,
                        result = actionDto.resultat,
                        type = JournalActionType.PHONE_CALL_OUT,
                    )
                }
            }
        }.orEmpty()

    val journalDetail = JournalItemDetail(
        photos = photos,
        videos = videos,
        journalActions = actions,
    )
    // The insert runs before the emit, so a failed insert means the collector receives nothing.
    repository.insertMediaInDb(journalDetail)

    emit(journalDetail)
}

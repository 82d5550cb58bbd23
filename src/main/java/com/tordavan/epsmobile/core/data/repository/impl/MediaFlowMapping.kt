/*
 * Adapts flows of MediaEntity rows into flows of domain Media, one emission in for one emission
 * out.
 */
package com.tordavan.epsmobile.core.data.repository.impl

import com.tordavan.epsmobile.core.model.journal.Media
import com.tordavan.epsmobile.database.model.MediaEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.mapper.toMedia

internal fun Flow<MediaEntity>.mapToMedia(): Flow<Media> = map { mediaEntity ->
    mediaEntity.toMedia()
}

/**
 * Each list is re-sorted with MediaVideoFirstComparator before mapping, so the order comes from
 * that comparator rather than from the DAO.
 */
internal fun Flow<List<MediaEntity>>.mapToMediaList(): Flow<List<Media>> = map { mediaEntityList ->
    mediaEntityList.sortedWith(MediaVideoFirstComparator<MediaEntity>()).map { mediaEntity -> mediaEntity.toMedia() }
}

/*
 * Sorts media entities by whether each one is a video.
 */
package com.tordavan.epsmobile.core.data.repository.impl

import com.tordavan.epsmobile.database.model.MediaEntity
import java.util.Comparator

// Orders videos before the other media
internal class MediaVideoFirstComparator<T> : Comparator<MediaEntity> {
    override fun compare(o1: MediaEntity, o2: MediaEntity): Int {
        // Arguments are swapped and false sorts before true, so a video comes first; two videos or
        // two non-videos give 0.
        return compareValues(o2.type == MediaEntity.Type.VIDEO, o1.type == MediaEntity.Type.VIDEO)
    }
}

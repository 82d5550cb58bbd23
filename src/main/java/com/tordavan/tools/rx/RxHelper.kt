/*
 * Holds a process-wide map from each RxStream to its subscriber list and prunes it per fragment.
 * cancelAllStreams runs under the map's lock in three passes: it picks streams that have
 * subscribers passing the fragment test, removes those subscribers from the shared lists
 * themselves, then deletes streams whose lists are left empty.
 */
package com.tordavan.tools.rx

import androidx.fragment.app.Fragment

object RxHelper {
    @JvmField
    val streams = HashMap<RxStream<*>, ArrayList<Subscriber<*>>>()

    @JvmStatic
    fun cancelAllStreams(fragment: Fragment) = synchronized(streams) {

        // filter by fragment
        val filteredStreams = LinkedHashMap<RxStream<*>, ArrayList<Subscriber<*>>>()
        streams.forEach { (key, subscribers) ->
            if (subscribers.any { null == fragment }) {
                filteredStreams[key] = subscribers
            }
        }

        // remove the fragment's subscribers
        filteredStreams.forEach { (key, subscribers) ->
            subscribers.removeAll { null == fragment }
        }

        // filter empty collections
        val removedStreams = LinkedHashMap<RxStream<*>, ArrayList<Subscriber<*>>>()
        filteredStreams.forEach { (key, value) ->
            if (value.isEmpty()) {
                removedStreams[key] = value
            }
        }
        // Keys are collected into a separate map first, so streams is only changed after iteration
        // over it has finished.
        removedStreams.forEach { (key, value) ->
            streams.remove(key)
        }
    }
}

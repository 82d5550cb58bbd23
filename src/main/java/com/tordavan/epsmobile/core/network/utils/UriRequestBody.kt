/*
 * Streams content behind a URI as an OkHttp request body. Each write opens a new stream through
 * the content resolver, and the length and media type are reported as given.
 */
package com.tordavan.epsmobile.core.network.utils

import android.content.Context
import android.net.Uri
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import okio.source

/**
 * A request body where the body is an URI.
 */
class UriRequestBody(
    private val context: Context,
    private val uri: Uri,
    private val length: Long?,
    private val mediaType: MediaType?
) : RequestBody() {

    /**
     * A null length becomes -1, which OkHttp reads as unknown length.
     */
    override fun contentLength(): Long =
        length ?: -1

    override fun contentType(): MediaType? =
        mediaType

    override fun writeTo(sink: BufferedSink) {
        context.contentResolver.openInputStream(uri)?.use { `is` -> sink.writeAll(`is`
            .source()) }
    }
}

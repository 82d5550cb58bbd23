package com.tordavan.epsmobile.core.network.utils

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import androidx.exifinterface.media.ExifInterface
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import kotlin.math.max

class NetworkImageHelper(private val context: Context) {

    /**
     * 2097152 bytes is 2 MiB. This is both the pass-through limit and the compression target.
     */
    private val imageMaxSizeInBytes = 2097152L

    /**
     * Compress the bitmap of the correct orientation in a temporary file.
     * @param pic the source bitmap of the correct orientation
     * @return the temporary file
     */
    @Throws(Exception::class)
    private fun compressToTempFile(pic: Bitmap): File {
        // The same file is reused across passes, and each pass overwrites it with a new encode.
        val temp = File.createTempFile("upload", "image")
        var quality = 85 // start with a better quality
        do {
            FileOutputStream(temp).use { fos ->
                val written = pic.compress(Bitmap.CompressFormat.JPEG, quality, fos)
                if (!written) {
                    temp.delete()
                    throw IOException("Photo compression failed")
                }
            }
            // Quality steps down by 10 from 85. The loop ends once the file is within the limit,
            // or throws once quality would go negative while the file is still too large.
            quality -= 10
            if (quality < 0 && temp.length() > imageMaxSizeInBytes) {
                temp.delete()
                throw Exception("Cannot reach target file size")
            }
        } while (temp.length() > imageMaxSizeInBytes)
        return temp
    }

    /**
     * Return the photo bitmap of the correct orientation with the exif header which describe the photo orientation
     * @param exif the exif header of the photo
     * @param pic the source bitmap
     */
    private fun correctOrientation(pic: Bitmap, exif: ExifInterface): Bitmap {
        val matrix = Matrix() // Rotate the image
        // A non-zero value becomes the base rotation. Mirroring and resizing are applied after it.
        val rotation = exif.rotationDegrees
        if (rotation != 0) {
            matrix.setRotate(rotation.toFloat())
        }
        // Mirror the image
        var orientation = 1
        val exifOrientationAttribute = exif.getAttribute("Orientation")
        if (exifOrientationAttribute != null) {
            try {
                // A malformed attribute keeps orientation 1, so no flip is applied.
                orientation = exifOrientationAttribute.toInt()
            } catch (ignored: NumberFormatException) {
                // keep the default orientation
            }
        }
        when (orientation) {
            // flipped horizontally or vertically, transposed or transversed
            2, 4, 5, 7 -> matrix.postScale(-1F, 1F)
        }
        // Resize the image
        val maxValueDimension = 2048
        if (pic.height > maxValueDimension || pic.width > maxValueDimension) {
            // The longer side becomes 2048 and the aspect ratio is kept. For example, 4000x3000
            // gives a ratio of 0.512, so the result is 2048x1536.
            val ratio: Float = maxValueDimension / max(pic.width, pic.height).toFloat()
            matrix.postScale(ratio, ratio)
        }

        var result = pic
        // With no transformation, the source bitmap itself is returned rather than a copy.
        if (!matrix.isIdentity) { // transformation is not the identity matrix
            result = Bitmap.createBitmap(pic, 0, 0, pic.width, pic.height, matrix, true)
        }
        return result
    }

    /**
     * Get a request body containing the photo corresponding to the given URI.
     * A small enough JPEG or PNG photo is sent as it is; any other photo is re-encoded as a JPEG of reduced size.
     * @param imageUri the URI describing a photo.
     * @return the request body
     */
    suspend fun getJpegRequestBody(imageUri: Uri): RequestBody =
        withContext(Dispatchers.IO) {
            val contentResolver = context.contentResolver
            val contentType: String? = contentResolver.getType(imageUri)
            contentResolver.openAssetFileDescriptor(imageUri, "r").use { afd ->
                if (afd == null) {
                    throw FileNotFoundException("could not open $imageUri")
                }
                val fileLength = afd.length
                // UNKNOWN_LENGTH is negative and would pass the size test on its own, so an
                // unknown length forces re-encoding.
                if (fileLength <= imageMaxSizeInBytes
                    && fileLength != AssetFileDescriptor.UNKNOWN_LENGTH
                    && (contentType == "image/jpeg" || contentType == "image/png")) {
                    // The actual file is small enough: provide the uri as it is
                    UriRequestBody(context, imageUri, fileLength, contentType?.toMediaTypeOrNull())
                } else {
                    // This stream is consumed by the EXIF read, so the bitmap is decoded from a
                    // second stream opened below.
                    val exifInfo = afd.createInputStream().use { input ->
                        ExifInterface(input)
                    }
                    // Read the photo without mirror
                    val pic = contentResolver.openInputStream(imageUri).use { inputStream ->
                        BitmapFactory.decodeStream(inputStream)
                    }
                    // Fix the photo orientation
                    val correctedBitmap = correctOrientation(pic ?: throw IOException("could not decode $imageUri"), exifInfo)
                    // Compress it to a temporary file
                    val temp = compressToTempFile(correctedBitmap)
                    // This body carries no media type, unlike the pass-through case.
                    val bytes = temp.readBytes()
                    temp.delete()
                    bytes.toRequestBody()
                }
            }
        }
}

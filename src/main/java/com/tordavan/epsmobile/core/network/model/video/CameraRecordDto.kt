/*
 * Declares the two recording types, PIR and MANUAL, inside an otherwise empty class.
 */
package com.tordavan.epsmobile.core.network.model.video

class CameraRecordDto {
    enum class Type { PIR, MANUAL }
}

/*
 * Lists the states of an SD card format: running, failed or finished.
 */
package com.tordavan.epsmobile.core.model.camera

enum class SdCardFormatStatus {
    IN_PROGRESS,
    ERROR,
    DONE
}

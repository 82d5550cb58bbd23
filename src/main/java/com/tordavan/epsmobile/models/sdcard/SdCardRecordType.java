/*
 * Kind of SD card record, which Gson matches by constant name.
 */
package com.tordavan.epsmobile.models.sdcard;

public enum SdCardRecordType {
    PIR,
    MANUAL
}

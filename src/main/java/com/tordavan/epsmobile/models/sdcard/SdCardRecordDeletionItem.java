/*
 * One deletion entry, pairing a camera id with a record id under the idCamera and idRecord keys.
 */
package com.tordavan.epsmobile.models.sdcard;

import com.google.gson.annotations.SerializedName;

public class SdCardRecordDeletionItem {

    @SerializedName("idCamera")
    private String mCameraId;

    @SerializedName("idRecord")
    private String mRecordId;

    public SdCardRecordDeletionItem(String cameraId, String recordId) {
        this.mCameraId = cameraId;
        this.mRecordId = recordId;
    }

}

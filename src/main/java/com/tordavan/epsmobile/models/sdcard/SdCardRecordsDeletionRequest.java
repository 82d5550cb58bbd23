/*
 * Builds a deletion request body from the selected records, keeping only each record's camera id
 * and record id.
 */
package com.tordavan.epsmobile.models.sdcard;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SdCardRecordsDeletionRequest {

    @SerializedName("idSession")
    private String mSessionId;

    @SerializedName("items")
    private List<SdCardRecordDeletionItem> mItems;

    public SdCardRecordsDeletionRequest(String sessionId, List<SdCardRecord> selectedRecords) {
        mSessionId = sessionId;

        // A null selection leaves the item list null, and Gson omits null fields by default. An
        // empty selection produces an empty array instead.
        if (selectedRecords != null) {
            mItems = new ArrayList<>();
            for (SdCardRecord record : selectedRecords) {
                mItems.add(new SdCardRecordDeletionItem(record.getCameraId(), record.getId()));
            }
        }
    }

}

/*
 * Holds a session id, a camera id and a label, which Gson writes under the keys idSession,
 * idCamera and label; there are no getters.
 */
package com.tordavan.epsmobile.models.video;

import com.google.gson.annotations.SerializedName;

public class CameraLabel {
    @SerializedName("idCamera") private String mCameraId;
    @SerializedName("idSession") private String mSessionId;
    @SerializedName("label") private String mLabel;

    public CameraLabel(String sessionId, String cameraId, String label) {
        mSessionId = sessionId;
        mCameraId = cameraId;
        mLabel = label;
    }
}

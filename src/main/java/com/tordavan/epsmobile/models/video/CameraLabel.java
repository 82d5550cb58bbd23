package com.tordavan.epsmobile.models.video;

import fd.b_2;

public class CameraLabel {
    @b_2("idCamera") private String mCameraId;
    @b_2("idSession") private String mSessionId;
    @b_2("label") private String mLabel;

    /**
     * Arguments are session, camera, then label; each is stored as given, nulls included.
     */
    public CameraLabel(String sessionId, String cameraId, String label) {
        mSessionId = sessionId;
        mCameraId = cameraId;
        mLabel = label;
    }
}

/*
 * Single injection entry point for the camera live list activity.
 */
package com.tordavan.epsmobile.features.cameralive.views;

public interface CameraLiveActivityInjector {
    void injectCameraLiveListActivity();
}

package com.tordavan.epsmobile.features.uploadphoto;

/**
 * The object returned by the activity's generatedComponent() has to implement this interface.
 */
public interface UploadPhotoActivityInjector {

    void injectUploadPhotoActivity();
}

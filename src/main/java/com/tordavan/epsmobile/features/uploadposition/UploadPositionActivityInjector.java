package com.tordavan.epsmobile.features.uploadposition;

/**
 * The object returned by the activity's generatedComponent() has to implement this interface.
 */
public interface UploadPositionActivityInjector {

    void injectUploadPositionActivity();
}

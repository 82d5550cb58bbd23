/*
 * Interface with one argument-less void method, injectUploadPosition, for implementers to define.
 */
package com.tordavan.epsmobile.features.uploadposition;

public interface UploadPositionEntryPoint {

    void injectUploadPosition();
}

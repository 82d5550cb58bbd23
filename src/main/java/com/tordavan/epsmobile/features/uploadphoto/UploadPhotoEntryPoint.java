/*
 * Interface with one argument-less void method, injectUploadPhoto, for implementers to define.
 */
package com.tordavan.epsmobile.features.uploadphoto;

public interface UploadPhotoEntryPoint {

    void injectUploadPhoto();
}

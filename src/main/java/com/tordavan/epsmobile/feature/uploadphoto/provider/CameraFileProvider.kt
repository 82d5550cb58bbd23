/*
 * Subclasses FileProvider unchanged, giving it a distinct class name for registration.
 */
package com.tordavan.epsmobile.feature.uploadphoto.provider

import androidx.core.content.FileProvider

class CameraFileProvider : FileProvider()

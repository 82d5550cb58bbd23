package com.tordavan.epsmobile.core.data.provider

import androidx.core.content.FileProvider

/**
 * FileProvider subclass for sharing files
 */
class DataFileProvider : FileProvider()

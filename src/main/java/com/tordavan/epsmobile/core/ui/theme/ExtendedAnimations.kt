/*
 * Raw resource ids for each brand's loader and notification animations.
 */
package com.tordavan.epsmobile.core.ui.theme

data class ExtendedAnimations(val loader: Int, val notificationAlert: Int, val notificationPhone: Int)

/*
 * Names the screen that fragment resume tracking logs for an annotated class.
 */
package com.tordavan.epsmobile.analytics

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class ScreenTracked(val screenName: String)

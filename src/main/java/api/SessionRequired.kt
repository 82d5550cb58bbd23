package api

/**
 * Marks a Retrofit method whose call needs the logged-in session id. SessionExpiredInterceptor
 * reads it from the call's Invocation tag, so it must be kept at run time.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class SessionRequired

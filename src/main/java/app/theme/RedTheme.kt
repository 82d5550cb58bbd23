package app.theme

/**
 * Marks an activity that takes the red variant of the app's theme (ThemeCallbacks reads it at
 * runtime).
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class RedTheme

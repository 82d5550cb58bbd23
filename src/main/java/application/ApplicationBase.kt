package application

import android.app.Application
import android.content.Context

/**
 * Base of the application class. It keeps the running Application so that code without a context
 * of its own (enums, helpers, singletons) can reach resources and system services.
 */
abstract class ApplicationBase : Application() {

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Set as soon as the application has a context, before any injection in onCreate reads it.
        instance = this
    }

    companion object {
        /**
         * The running application; set once per process, when the application is attached.
         */
        @JvmStatic
        lateinit var instance: ApplicationBase
            private set

        @JvmStatic
        fun get(): Context = instance
    }
}

package device

import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.bytecode.InstrumentationConfiguration
import org.robolectric.internal.bytecode.Sandbox
import java.io.File
import java.lang.reflect.Method

/** Values (key=value lines) that Remote Config's console publishes before the test's start of the app's process. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class Published(val values: String)

/**
 * Runs each test of a device test class in a sandbox of its own, as a new start of the app's process on a phone.
 * The app keeps process-wide singletons (the old stack's request client, the event bus, helpers built lazily on
 * first use) that one shared sandbox would carry from a test into the next.
 */
class NewProcessRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {

    override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration =
        InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
            .addInstrumentedPackage("device.process.${method.declaringClass.name}.${method.name}")
            .build()

    /** Points Remote Config's stand-in at the test's [Published] values (the setting eps.remoteconfig), before the app starts. */
    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        val published = method.getAnnotation(Published::class.java)?.values
        if (published == null) System.clearProperty("eps.remoteconfig")
        else System.setProperty("eps.remoteconfig", File.createTempFile("remoteconfig", ".properties").apply { deleteOnExit(); writeText(published) }.path)
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }
}

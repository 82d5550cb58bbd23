package device

import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.bytecode.InstrumentationConfiguration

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
}

package device

import org.junit.runner.JUnitCore
import java.io.OutputStream
import java.io.PrintStream
import kotlin.system.exitProcess

/**
 * `./start [commands file]`: runs [Device] under JUnit. The screen is written to standard output; the app's own
 * prints go nowhere (or to standard error with -Ddevice.logcat=true, along with its logcat).
 */
object Start {
    @JvmStatic
    fun main(args: Array<String>) {
        args.firstOrNull()?.let { System.setProperty("device.commands", it) }
        System.setProperty("device.out", "fd")
        val logcat = System.getProperty("device.logcat") == "true"
        if (logcat) System.setProperty("robolectric.logging", "stderr")
        System.setOut(if (logcat) System.err else PrintStream(OutputStream.nullOutputStream()))
        val result = JUnitCore().run(Device::class.java)
        result.failures.forEach { System.err.println(it.trace) }
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}

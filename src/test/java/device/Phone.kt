package device

import android.app.Activity
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.os.Looper
import android.text.method.PasswordTransformationMethod
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.WindowManagerGlobal
import android.widget.AdapterView
import android.widget.Checkable
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.google.android.material.textfield.TextInputLayout
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowView
import java.io.BufferedReader
import java.io.File
import java.io.FileOutputStream
import java.io.PrintStream
import java.time.Duration

/**
 * Plays a phone for the app under Robolectric: launches the manifest's launcher activity, shows what the screen
 * holds, and does what a person does with it (tap, type, back, wait). It knows nothing of the app's screens.
 */
class Phone(private val out: PrintStream) {

    private class Entry(val controller: ActivityController<out Activity>, val requestCode: Int) {
        val activity: Activity get() = controller.get()
        var paused = false
        var stopped = false
    }

    /** A command that the screen does not allow (no such view...), as opposed to a failure of the app. */
    private class Miss(message: String) : Exception(message)

    /** Something on the screen a person can read or touch: a view, or a Compose semantics node. */
    private class Item(val names: List<String>, val texts: List<String>, val line: String, val view: View?, val node: SemanticsNode?) {
        val label: String get() = names.firstOrNull()?.let { "#$it" } ?: texts.firstOrNull()?.let { "\"$it\"" } ?: line
    }

    private val app = RuntimeEnvironment.getApplication()
    private val stack = ArrayList<Entry>()
    private var toastsSeen = 0

    init {
        // What a phone shows when a thread of the app dies ("the app has stopped"), in place of the host's exit.
        Thread.setDefaultUncaughtExceptionHandler { thread, e ->
            out.println("! the app failed on ${thread.name}: $e")
            e.printStackTrace()
        }
        // As the system does when the app binds one of its services: the service is created and its binder handed
        // back (Firebase Sessions binds one at start).
        System.setProperty("robolectric.bindRealServices", "true")
        // The phone's key store, new with the device.
        java.security.Security.removeProvider("AndroidKeyStore")
        java.security.Security.addProvider(PhoneKeyStore())
        // The phone's Play services (Robolectric's phone has none).
        PhonePlayServices.install(app)
        // As the system does when the app's process starts: each content provider of the manifest is created
        // (Firebase, for one, starts from its provider).
        @Suppress("DEPRECATION")
        app.packageManager.getPackageInfo(app.packageName, android.content.pm.PackageManager.GET_PROVIDERS).providers
            ?.sortedByDescending { it.initOrder }
            ?.forEach { Robolectric.buildContentProvider(Class.forName(it.name) as Class<android.content.ContentProvider>).create(it) }
    }
    private val top: Activity? get() = stack.lastOrNull()?.activity
    private val permissions = PermissionDialog(out)
    /** The screen that asked another app for a result, and its request code. */
    private var asked: Pair<Entry, Int>? = null

    /** Opens the app the way the launcher icon does. */
    fun launch() {
        val main = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val info = app.packageManager.resolveActivity(main, 0)?.activityInfo
            ?: throw Miss("the manifest names no MAIN/LAUNCHER activity")
        main.setClassName(info.packageName, info.targetActivity ?: info.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        open(main, -1)
        settle()
        follow()
    }

    /** Reads commands, one a line, until `quit` or the end of the input. */
    fun play(input: BufferedReader, prompt: Boolean) {
        print()
        while (true) {
            if (prompt) out.print("> ").also { out.flush() }
            val line = input.readLine() ?: break
            if (line.isBlank() || line.trimStart().startsWith("#")) continue
            if (!prompt) out.println("> ${line.trim()}")
            if (!command(line.trim())) break
        }
    }

    /** Runs one command; false on quit. */
    fun command(line: String): Boolean {
        val verb = line.substringBefore(' ')
        val rest = line.substringAfter(' ', "").trim()
        val before = top
        try {
            when (verb) {
                "tap" -> tap(unquote(rest))
                "type" -> { val (target, text) = split(rest); type(target, text) }
                "back" -> back()
                "done" -> done()
                "wait" -> advance(rest.toLong())
                "print" -> print()
                "shot" -> shot(File(unquote(rest)))
                "installer" -> installer(rest)
                "biometrics" -> biometrics(rest)
                "rooted" -> rooted(rest)
                "touch" -> touch(rest)
                "press" -> { val (target, at) = split(rest); press(target, at) }
                "release" -> finger(MotionEvent.ACTION_UP)
                "swipe" -> { val (target, dx) = split(rest); swipe(target, dx.toFloat()) }
                "pull" -> swipe(unquote(rest), 0f, 300f)
                "drag" -> { val (from, to) = split(rest); drag(from, to) }
                "push" -> push(rest)
                "date" -> date(java.time.LocalDate.parse(rest))
                "pick" -> pick(File(unquote(rest)))
                "notifications" -> notifications().forEach { out.println("  " + describe(it)) }
                "notification" -> notification(unquote(rest))
                "playservices" -> playServices(rest)
                "location" -> { val (lat, lon) = split(rest); location(lat.toDouble(), lon.toDouble()) }
                // The person closes the app: its screens end, as when it is swiped away (a later start begins afresh).
                "quit" -> { stack.reversed().forEach { close(it) }; return false }
                else -> out.println("? commands: tap <id|text>[@n], type <id|hint|label> <text>, back, wait <ms>, print, " +
                    "shot <file.png>, done, press <id|text> [dx dy], release, pull <id|text>, drag <id|text>[@n] <id|text>, installer <package>, " +
                    "biometrics <on|off|unenrolled>, rooted <on|off>, touch sensor, push <key=value...>, date <yyyy-mm-dd>, pick <file>, notifications, " +
                    "notification <text>, playservices <on|off>, location <lat> <lon>, quit")
            }
            if (verb != "print" && verb != "shot") {
                settle()
                follow()
                turn()
            }
        } catch (e: Miss) {
            out.println("! ${e.message}")
        } catch (e: NumberFormatException) {
            out.println("! not a number: $rest")
        } catch (e: Throwable) {
            out.println("! the app failed: $e")
            e.printStackTrace()
        }
        toasts()
        if (top !== before) out.println(top?.let { "now on ${it.javaClass.name}" } ?: "(the app is closed)")
        return true
    }

    // ---------------------------------------------------------------- activities

    private fun open(intent: Intent, requestCode: Int) {
        val component = intent.component ?: app.packageManager.resolveActivity(intent, 0)?.activityInfo
            ?.let { android.content.ComponentName(it.packageName, it.targetActivity ?: it.name) }
        if (component == null || component.packageName != app.packageName) {
            val asker = stack.lastOrNull()
            if (intent.action == android.content.pm.PackageManager.ACTION_REQUEST_PERMISSIONS && asker != null) {
                // The phone's permission controller shows its dialog over the screen, which pauses until it is answered.
                if (!asker.paused) asker.controller.pause().also { asker.paused = true }
                return permissions.ask(asker.activity, intent, requestCode) { reveal(asker) }
            }
            out.println("(opens another app: $intent)")
            if (requestCode >= 0) asked = stack.lastOrNull()?.let { it to requestCode }
            return
        }
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) stack.toList().forEach { close(it) }
        val onTop = stack.lastOrNull()
        if (intent.flags and Intent.FLAG_ACTIVITY_SINGLE_TOP != 0 && onTop?.activity?.javaClass?.name == component.className) {
            onTop.controller.newIntent(intent); return
        }
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0) {
            val same = stack.indexOfLast { it.activity.javaClass.name == component.className }
            if (same >= 0) {
                stack.drop(same + 1).reversed().forEach { close(it) }
                if (intent.flags and Intent.FLAG_ACTIVITY_SINGLE_TOP != 0) {
                    stack[same].controller.newIntent(intent); reveal(stack[same]); return
                }
                close(stack[same])
            }
        }
        val below = stack.lastOrNull()
        if (below != null && !below.paused) below.controller.pause().also { below.paused = true }
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(component.className, true, app.classLoader) as Class<Activity>
        val task = Entry(Robolectric.buildActivity(type, intent.setComponent(component)), requestCode)
        stack.add(task)
        task.controller.setup()
        if (below != null && !below.activity.isFinishing) {
            below.controller.saveInstanceState(Bundle()).stop()
            below.stopped = true
        }
    }

    private fun close(task: Entry) {
        stack.remove(task)
        if (task.activity.isDestroyed) return
        if (!task.paused) task.controller.pause()
        if (!task.stopped) task.controller.stop()
        task.controller.destroy()
    }

    private fun reveal(task: Entry) {
        if (task.stopped) {
            task.controller.restart().start()
            task.stopped = false
        }
        if (task.paused) task.controller.resume().topActivityResumed(true)
        task.paused = false
    }

    /** Starts the activities the app asked for, and closes those it finished. */
    private fun follow() {
        while (true) {
            val next = shadowOf(app).nextStartedActivityForResult
            if (next != null) {
                open(next.intent, next.requestCode)
                settle()
                continue
            }
            val done = stack.lastOrNull { it.activity.isFinishing } ?: break
            val wasTop = done === stack.last()
            close(done)
            val now = stack.lastOrNull()
            if (wasTop && now != null) {
                if (now.stopped) now.controller.restart().start().also { now.stopped = false }
                if (done.requestCode >= 0) {
                    val result = shadowOf(done.activity)
                    shadowOf(now.activity).internalCallDispatchActivityResult(null, done.requestCode, result.resultCode, result.resultIntent)
                }
                reveal(now)
            }
            settle()
        }
    }

    /** The phone turns the way the screen on top asks (a video's full-screen button): its configuration changes. */
    private fun turn() {
        val task = stack.lastOrNull() ?: return
        val land = when (task.activity.requestedOrientation) {
            in LANDSCAPES -> true
            in PORTRAITS -> false
            else -> return
        }
        if (land == (app.resources.configuration.orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE)) return
        RuntimeEnvironment.setQualifiers(if (land) "+land" else "+port")
        task.controller.configurationChange(app.resources.configuration)
        out.println("(the phone turned to ${if (land) "landscape" else "portrait"})")
        settle()
    }

    private fun installer(store: String) {
        if (store.isEmpty()) throw Miss("installer <package>")
        shadowOf(app.packageManager).setInstallSourceInfo(app.packageName, store, store)
        @Suppress("DEPRECATION")
        app.packageManager.setInstallerPackageName(app.packageName, store)
        out.println("(installed from $store; the app starts again)")
        stack.toList().reversed().forEach { close(it) }
        launch()
    }

    /** The device's biometric sensor: whether a strong biometric can be used (on by default under Robolectric), or a
     *  sensor with no finger enrolled (the manager answers BIOMETRIC_ERROR_NONE_ENROLLED). */
    private fun biometrics(state: String) {
        if (state !in listOf("on", "off", "unenrolled")) throw Miss("biometrics <on|off|unenrolled>")
        val manager = org.robolectric.shadow.api.Shadow.extract<org.robolectric.shadows.ShadowBiometricManager>(
            app.getSystemService(android.hardware.biometrics.BiometricManager::class.java))
        manager.setCanAuthenticate(state == "on")
        manager.setAuthenticatorType(if (state == "unenrolled") android.hardware.biometrics.BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED else 0)
        out.println("(biometrics $state)")
    }

    /**
     * A device setting: the phone rooted (a root manager, Magisk, installed and the build signed with test keys, what a
     * root detector looks at) or a stock one (neither); the app starts again, as after the phone was changed.
     */
    private fun rooted(state: String) {
        if (state !in listOf("on", "off")) throw Miss("rooted <on|off>")
        val magisk = "com.topjohnwu.magisk"
        if (state == "on") {
            shadowOf(app.packageManager).installPackage(android.content.pm.PackageInfo().apply {
                packageName = magisk
                applicationInfo = android.content.pm.ApplicationInfo().apply { packageName = magisk }
            })
        } else {
            shadowOf(app.packageManager).deletePackage(magisk)
        }
        org.robolectric.shadows.ShadowBuild.setTags(if (state == "on") "test-keys" else "release-keys")
        out.println("(rooted $state; the app starts again)")
        stack.toList().reversed().forEach { close(it) }
        launch()
    }

    /** A finger on the sensor: the biometric prompt on screen accepts it. */
    private fun touch(what: String) {
        if (what != "sensor") throw Miss("touch sensor")
        org.robolectric.shadows.ShadowBiometricPrompt.getCurrentPrompt() ?: throw Miss("no biometric prompt is shown")
        org.robolectric.shadows.ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        out.println("(the sensor accepts the finger)")
    }

    /**
     * A push message arriving: Play services hands its data payload (`key=value` words, a value with spaces in
     * quotes) to the app's messaging service, as it delivers a Firebase Cloud Messaging message.
     */
    private fun push(payload: String) {
        val service = app.packageManager.resolveService(Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName), 0)
            ?.serviceInfo ?: throw Miss("the app has no messaging service")
        val intent = Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.packageName)
            .putExtra("google.message_id", "0:" + System.nanoTime()).putExtra("google.sent_time", System.currentTimeMillis())
        Regex("([\\w.]+)=(\"[^\"]*\"|\\S+)").findAll(payload).forEach { intent.putExtra(it.groupValues[1], unquote(it.groupValues[2])) }
        @Suppress("UNCHECKED_CAST")
        val controller = Robolectric.buildService(Class.forName(service.name) as Class<com.google.firebase.messaging.FirebaseMessagingService>, intent).create()
        controller.get().handleIntent(intent)
        controller.destroy()
        out.println("(a push message arrives)")
    }

    /** A device setting: Play services on (as on a phone) or turned off (GoogleApiAvailability reports them disabled). */
    private fun playServices(state: String) {
        if (state !in listOf("on", "off")) throw Miss("playservices <on|off>")
        PhonePlayServices.on = state == "on"
        out.println("(Play services $state)")
    }

    /** Where the phone is: the position that the fused location provider finds. */
    private fun location(latitude: Double, longitude: Double) {
        PhonePlayServices.locate(latitude, longitude)
        out.println("(the phone is at $latitude, $longitude)")
    }

    /** The date picker on screen turned to [day], as a person pages to its month and taps it. */
    private fun date(day: java.time.LocalDate) {
        val picker = windows().reversed().flatMap { root -> generateSequence(listOf(root)) { level ->
            level.filterIsInstance<ViewGroup>().flatMap { g -> (0 until g.childCount).map { g.getChildAt(it) } }.ifEmpty { null } }.flatten()
        }.filterIsInstance<android.widget.DatePicker>().firstOrNull() ?: throw Miss("no date picker is shown")
        picker.updateDate(day.year, day.monthValue - 1, day.dayOfMonth)
        out.println("(picked $day)")
    }

    /** In the other app the screen asked for a result (a picker), the person picks [file]: it comes back as the data. */
    private fun pick(file: File) {
        val (entry, code) = asked ?: throw Miss("no other app was asked for a result")
        if (!file.isFile) throw Miss("no file $file")
        asked = null
        shadowOf(entry.activity).internalCallDispatchActivityResult(null, code, Activity.RESULT_OK, Intent().setData(android.net.Uri.fromFile(file.absoluteFile)))
        out.println("(picked $file)")
    }

    /** The notifications in the status bar. */
    private fun notifications() = app.getSystemService(android.app.NotificationManager::class.java).activeNotifications.toList()

    private fun describe(n: android.service.notification.StatusBarNotification) =
        "${n.notification.extras.getCharSequence(android.app.Notification.EXTRA_TITLE)} | ${n.notification.extras.getCharSequence(android.app.Notification.EXTRA_TEXT)}"

    /** A tap on the notification that shows [text]: its intent is sent, and it goes when it cancels itself. */
    private fun notification(text: String) {
        val n = notifications().firstOrNull { describe(it).contains(text, ignoreCase = true) } ?: throw Miss("no notification shows \"$text\"")
        if (n.notification.flags and android.app.Notification.FLAG_AUTO_CANCEL != 0)
            app.getSystemService(android.app.NotificationManager::class.java).cancel(n.tag, n.id)
        n.notification.contentIntent?.send()
        out.println("tapped the notification ${describe(n)}")
    }

    // ---------------------------------------------------------------- time

    /** Lets the main thread run what is due, frame by frame, until it and the app's background work are quiet. */
    private fun settle(limit: Duration = Duration.ofSeconds(20)) {
        val looper = shadowOf(Looper.getMainLooper())
        if (held) ShadowChoreographer.setPaused(false).also { held = false }
        val end = System.nanoTime() + limit.toNanos()
        var quietSince = 0L
        var seen = System.nanoTime()
        while (System.nanoTime() < end) {
            run(FRAME)
            val now = System.nanoTime()
            if (looper.isIdle && !backgroundBusy()) {
                // Quiet counts only as it is seen: a longer stretch between two looks (the main thread's own work, a
                // loaded machine's pause) may hide a thread that was handed work and has not run yet, so it starts again.
                if (quietSince == 0L || now - seen > UNSEEN.toNanos()) quietSince = now
                if (now - quietSince > QUIET.toNanos()) return
            } else quietSince = 0L
            seen = now
            Thread.sleep(2)
        }
        System.err.println("device: still busy after ${limit.seconds} s: " + busyThreads().joinToString { it.name })
    }

    /** `wait <ms>`: that much time passes, for the main thread's clock and for the background work alike. */
    private fun advance(ms: Long) {
        var left = ms
        while (left > 0) {
            val step = minOf(left, FRAME.toMillis())
            run(Duration.ofMillis(step))
            Thread.sleep(step)
            left -= step
        }
    }

    /** The display's frames wait for the clock: a looping animation ran its bounded time, until the next settle. */
    private var held = false

    /**
     * The main thread's work due within [step]. Robolectric's display hands out the next frame at once, moving the
     * clock itself, so an animation that repeats forever never lets the looper run dry; a phone shows such frames
     * as time passes: past [FRAMES] they wait for the clock, and the screen counts as settled.
     */
    private fun run(step: Duration) {
        val main = android.os.Handler.createAsync(Looper.getMainLooper())
        main.postAtTime({ held = true; ShadowChoreographer.setPaused(true) }, this,
            android.os.SystemClock.uptimeMillis() + (step + FRAMES).toMillis())
        shadowOf(Looper.getMainLooper()).idleFor(step)
        main.removeCallbacksAndMessages(this)
    }

    /** A thread of the app (network call, coroutine worker, executor) that is running rather than parked. */
    private fun busyThreads(): List<Thread> = Thread.getAllStackTraces().filter { (thread, stack) ->
        thread !== Thread.currentThread() && thread.state == Thread.State.RUNNABLE && stack.isNotEmpty() &&
            (!stack[0].isNativeMethod || stack.any { it.className.startsWith("okhttp3.") })
    }.keys.toList()

    private fun backgroundBusy() = busyThreads().isNotEmpty()

    // ---------------------------------------------------------------- the screen

    /** The windows the top activity shows, lowest first (the activity, then dialogs and pop-ups). */
    private fun windows(): List<View> {
        val activity = top ?: return emptyList()
        return WindowManagerGlobal.getInstance().windowViews.filter { root ->
            root.visibility == View.VISIBLE && (root === activity.window.decorView || ownerOf(root) === activity)
        }
    }

    private fun ownerOf(root: View): Activity? {
        var context = root.context
        while (context is ContextWrapper && context !is Activity) context = context.baseContext
        return context as? Activity
    }

    private fun items(root: View): List<Item> {
        val found = ArrayList<Item>()
        fun walk(view: View) {
            if (view.visibility != View.VISIBLE) return
            // A phone's next frame measures what changed inside Compose content (lazy list items...) before it shows.
            if (view is RootForTest) composeItems(view.also { it.measureAndLayoutForTest() }.semanticsOwner.rootSemanticsNode, found, view)
            else viewItem(view)?.let { found.add(it) }
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(root)
        return found
    }

    private fun idName(view: View): String? {
        if (view.id == View.NO_ID || view.id == 0) return null
        return try {
            val res = view.resources
            val pkg = res.getResourcePackageName(view.id)
            (if (pkg == "android") "android:" else "") + res.getResourceEntryName(view.id)
        } catch (e: Exception) {
            null
        }
    }

    private fun viewItem(view: View): Item? {
        val id = idName(view)
        val names = listOfNotNull(id).toMutableList()
        val texts = ArrayList<String>()
        val shown = StringBuilder()
        if (view is TextView) {
            val text = view.text?.toString().orEmpty()
            val secret = view.transformationMethod is PasswordTransformationMethod
            if (text.isNotEmpty()) {
                if (!secret) texts.add(text)
                shown.append(" \"").append(if (secret) "•".repeat(text.length) else text).append('"')
            }
            if (view is EditText) {
                val layout = generateSequence(view.parent) { it.parent }.take(3).filterIsInstance<TextInputLayout>().firstOrNull()
                val hint = (layout?.hint ?: view.hint)?.toString()
                if (!hint.isNullOrEmpty()) { texts.add(hint); shown.append(" hint \"").append(hint).append('"') }
                layout?.let { idName(it) }?.let { names.add(it) }
                layout?.error?.let { shown.append(" error \"").append(it).append('"') }
            }
        }
        view.contentDescription?.toString()?.takeIf { it.isNotEmpty() }?.let { texts.add(it); shown.append(" [").append(it).append(']') }
        if (shown.isEmpty() && !(id != null && view.isClickable)) return null
        val marks = (if (view is Checkable) (if (view.isChecked) " (on)" else " (off)") else "") +
            (if (!view.isEnabled) " (disabled)" else "")
        val line = (id?.let { "#$it  " } ?: "") + view.javaClass.simpleName + shown + marks
        return Item(names, texts, line, view, null)
    }

    private fun composeItems(node: SemanticsNode, found: MutableList<Item>, root: View) {
        val config = node.config
        val texts = ArrayList<String>()
        val shown = StringBuilder()
        val secret = config.getOrNull(SemanticsProperties.Password) != null
        config.getOrNull(SemanticsProperties.EditableText)?.text?.takeIf { it.isNotEmpty() }?.let {
            if (!secret) texts.add(it)
            shown.append(" \"").append(if (secret) "•".repeat(it.length) else it).append('"')
        }
        config.getOrNull(SemanticsProperties.Text)?.forEach { texts.add(it.text); shown.append(" \"").append(it.text).append('"') }
        config.getOrNull(SemanticsProperties.ContentDescription)?.forEach { texts.add(it); shown.append(" [").append(it).append(']') }
        val tag = config.getOrNull(SemanticsProperties.TestTag)
        val role = config.getOrNull(SemanticsProperties.Role)?.toString()
            ?: if (config.getOrNull(SemanticsActions.SetText) != null) "TextField"
            else if (config.getOrNull(SemanticsActions.OnClick) != null) "Clickable" else "Text"
        if (shown.isNotEmpty() || tag != null) {
            val marks = (config.getOrNull(SemanticsProperties.ToggleableState)?.let { " ($it)" } ?: "") +
                (if (config.getOrNull(SemanticsProperties.Disabled) != null) " (disabled)" else "")
            found.add(Item(listOfNotNull(tag), texts, (tag?.let { "#$it  " } ?: "") + role + shown + marks, root, node))
        }
        node.children.forEach { composeItems(it, found, root) }
    }

    fun print() {
        val activity = top
        if (activity == null) {
            out.println("(the app is closed)")
            return
        }
        out.println("== ${activity.javaClass.name}")
        windows().forEach { root ->
            if (root !== activity.window.decorView) out.println("-- window ${root.javaClass.simpleName}")
            items(root).forEach { out.println("  " + it.line) }
        }
        out.println("==")
    }

    private fun toasts() {
        val shown = shadowOf(app).shownToasts.size
        if (shown > toastsSeen) out.println("toast \"${ShadowToast.getTextOfLatestToast()}\"")
        toastsSeen = shown
    }

    /** Draws what the screen shows (the activity, then its dialogs) into a PNG. */
    private fun shot(file: File) {
        val activity = top ?: throw Miss("the app is closed")
        val decor = activity.window.decorView
        val bitmap = Bitmap.createBitmap(maxOf(decor.width, 1), maxOf(decor.height, 1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        windows().forEach { root ->
            val params = root.layoutParams as? WindowManager.LayoutParams
            if (params != null && params.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0) {
                canvas.drawColor(Color.argb((params.dimAmount * 255).toInt(), 0, 0, 0))
            }
            // Robolectric lays every window out at 0,0: place the others where the window manager would.
            val at = Rect(0, 0, root.width, root.height)
            if (root !== decor && params != null) {
                Gravity.apply(params.gravity, root.width, root.height, Rect(0, 0, bitmap.width, bitmap.height), params.x, params.y, at)
            }
            canvas.save()
            canvas.translate(at.left.toFloat(), at.top.toFloat())
            // A view animation (a menu's buttons sliding in) is drawn as it stands at the clock's time.
            val info = View::class.java.getDeclaredField("mAttachInfo").apply { isAccessible = true }.get(root)
            info?.javaClass?.getDeclaredField("mDrawingTime")?.apply { isAccessible = true }?.setLong(info, android.os.SystemClock.uptimeMillis())
            root.draw(canvas)
            canvas.restore()
        }
        file.absoluteFile.parentFile?.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        out.println("(saved ${file.path}, ${bitmap.width}x${bitmap.height})")
    }

    // ---------------------------------------------------------------- touching

    /** Finds what a person means by [target] on the top window: an id (or test tag), else a text, exact first. */
    private fun find(target: String, accept: (Item) -> Boolean): Item {
        val root = windows().lastOrNull() ?: throw Miss("the app is closed")
        val all = items(root).filter(accept)
        val wanted = target.trim()
        return all.firstOrNull { wanted in it.names }
            ?: all.firstOrNull { wanted in it.texts }
            ?: all.firstOrNull { item -> item.texts.any { it.trim().equals(wanted, ignoreCase = true) } }
            ?: all.firstOrNull { item -> item.texts.any { it.contains(wanted, ignoreCase = true) } }
            // One that shows no name or text (a secret field with no label): by the kind that print shows.
            ?: all.firstOrNull { it.names.isEmpty() && it.texts.isEmpty() && it.line.trim().substringBefore(' ') == wanted }
            ?: throw Miss("nothing on the screen matches \"$target\"")
    }

    private fun tap(target: String) {
        val item = nth(target) ?: find(target) { true }
        if (item.node != null) {
            // A label that is not clickable itself: the one switch (toggle) of its card or row, as a person taps it.
            fun toggles(n: SemanticsNode): List<SemanticsNode> = n.children.flatMap { toggles(it) } +
                listOf(n).filter { it.config.getOrNull(SemanticsProperties.ToggleableState) != null && it.config.getOrNull(SemanticsActions.OnClick) != null }
            val node = generateSequence(item.node) { it.parent }
                .firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null }
                ?: generateSequence(item.node) { it.parent }.map { toggles(it) }.firstOrNull { it.isNotEmpty() }?.singleOrNull()
                ?: throw Miss("\"$target\" is not clickable")
            if (node.config.getOrNull(SemanticsProperties.Disabled) != null) return out.println("(\"$target\" is disabled)")
            node.config[SemanticsActions.OnClick].action?.invoke()
            out.println("tapped ${item.line.trim()}")
            return
        }
        var view: View = item.view!!
        while (!view.isClickable) {
            val parent = view.parent
            if (parent is AdapterView<*>) {
                val position = parent.getPositionForView(view)
                parent.performItemClick(view, position, parent.getItemIdAtPosition(position))
                out.println("tapped ${item.line.trim()}")
                return
            }
            view = parent as? View ?: throw Miss("\"$target\" is not clickable")
        }
        if (!view.isEnabled) return out.println("(\"$target\" is disabled)")
        view.performClick()
        out.println("tapped ${item.line.trim()}")
    }

    /** Where the finger is down (`press`), until `release`. */
    private var pressed: Triple<View, Float, Float>? = null
    private var pressedAt = 0L

    /** `press`: a finger put down on [target] (its middle, or [at] "dx dy" dp from there), and held there until `release`. */
    private fun press(target: String, at: String) {
        if (pressed != null) throw Miss("a finger is already down: release first")
        val item = find(target) { true }
        val view = item.view!!
        val middle = item.node?.boundsInRoot?.center ?: androidx.compose.ui.geometry.Offset(view.width / 2f, view.height / 2f)
        val (dx, dy) = at.split(' ').filter { it.isNotBlank() }.map { it.toFloat() * view.resources.displayMetrics.density } + listOf(0f, 0f)
        // The touch reaches the window, which hands it down to the view under the finger, as on a phone.
        val window = IntArray(2).also { view.getLocationInWindow(it) }
        pressed = Triple(view.rootView, window[0] + middle.x + dx, window[1] + middle.y + dy)
        pressedAt = android.os.SystemClock.uptimeMillis()
        finger(MotionEvent.ACTION_DOWN)
        out.println("pressed ${item.line.trim()}")
    }

    /**
     * `swipe <id|text> <dx>`: a finger put down on it slides [dx] dp sideways and lifts (a swipe away); `pull <id|text>`:
     * it slides [dy] dp down (a pull to refresh).
     */
    private fun swipe(target: String, dx: Float, dy: Float = 0f) {
        press(target, "")
        val (view, x, y) = pressed!!
        val density = view.resources.displayMetrics.density
        for (i in 1..10) {
            pressed = Triple(view, x + dx * density * i / 10, y + dy * density * i / 10)
            finger(MotionEvent.ACTION_MOVE)
            settle()
        }
        // After the lift the screen draws its frames, as a phone's does, so that a view animation started by the
        // release (a refresh spinner settling) plays to its end (Robolectric's own runner ends none).
        ShadowView.setUseRealViewAnimations(true)
        try {
            finger(MotionEvent.ACTION_UP)
            val canvas = Canvas(Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888))
            val attachInfo = View::class.java.getDeclaredField("mAttachInfo").apply { isAccessible = true }
            repeat(30) {
                // A release that closes its window (a sheet dragged away) detaches the view: nothing is left to draw.
                val info = attachInfo.get(view) ?: return@repeat
                info.javaClass.getDeclaredField("mDrawingTime").apply { isAccessible = true }.setLong(info, android.os.SystemClock.uptimeMillis())
                view.draw(canvas)
                run(FRAME)
            }
        } finally {
            ShadowView.setUseRealViewAnimations(false)
        }
    }

    private fun finger(action: Int) {
        val (view, x, y) = pressed ?: throw Miss("no finger is down")
        val event = MotionEvent.obtain(pressedAt, android.os.SystemClock.uptimeMillis(), action, x, y, 0)
        event.source = android.view.InputDevice.SOURCE_TOUCHSCREEN
        view.dispatchTouchEvent(event)
        event.recycle()
        if (action == MotionEvent.ACTION_UP) pressed = null.also { out.println("released") }
    }

    /**
     * `drag <from>[@n] <to>`: a finger presses the view [from] (the n-th of those it names), slides onto [to] and
     * lifts, as in a drag and drop.
     */
    private fun drag(from: String, to: String) {
        val root = windows().lastOrNull() ?: throw Miss("the app is closed")
        val start = nth(from) ?: find(from) { it.view != null }
        fun centre(view: View): Pair<Float, Float> {
            val at = IntArray(2).also { view.getLocationInWindow(it) }
            return at[0] + view.width / 2f to at[1] + view.height / 2f
        }
        val (x0, y0) = centre(start.view!!)
        val (x1, y1) = centre(find(to) { it.view != null }.view!!)
        val down = android.os.SystemClock.uptimeMillis()
        fun touch(action: Int, x: Float, y: Float) {
            val event = android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), action, x, y, 0)
            root.dispatchTouchEvent(event)
            event.recycle()
            settle()
        }
        touch(android.view.MotionEvent.ACTION_DOWN, x0, y0)
        for (i in 1..10) touch(android.view.MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10)
        touch(android.view.MotionEvent.ACTION_UP, x1, y1)
        out.println("dragged ${start.line.trim()} onto $to")
    }

    /** `<id|text>@n`: the n-th view on the top window that the name matches (null without `@n`). */
    private fun nth(target: String): Item? {
        val n = target.substringAfterLast('@', "").toIntOrNull() ?: return null
        val name = target.substringBeforeLast('@')
        val root = windows().lastOrNull() ?: throw Miss("the app is closed")
        return items(root).filter { it.view != null && (name in it.names || name in it.texts) }.getOrNull(n - 1)
            ?: throw Miss("no view $n matches \"$name\"")
    }

    /** Puts [text] in the field, in place of what it held (select all, then type). */
    private fun type(target: String, text: String) {
        val item = find(target) { it.view is EditText || it.node?.config?.getOrNull(SemanticsActions.SetText) != null }
        val field = item.view as? EditText
        if (field != null) {
            if (!field.isEnabled) return out.println("(\"$target\" is disabled)")
            field.requestFocus()
            val editable = field.text
            if (editable != null) editable.replace(0, editable.length, text) else field.setText(text)
            field.setSelection(field.length())
        } else {
            val config = item.node!!.config
            if (config.getOrNull(SemanticsProperties.Disabled) != null) return out.println("(\"$target\" is disabled)")
            config.getOrNull(SemanticsActions.RequestFocus)?.action?.invoke()
            config[SemanticsActions.SetText].action?.invoke(AnnotatedString(text))
        }
        out.println("typed into ${item.label}")
    }

    /** `done`: the keyboard's action key (Done, Next, Send...) on the field that has the focus, as its keyboard offers it. */
    private fun done() {
        val field = windows().reversed().firstNotNullOfOrNull { it.findFocus() as? EditText }
        if (field == null) {
            // A Compose field: the focused node's keyboard action.
            val node = windows().reversed().flatMap { items(it) }.firstOrNull {
                it.node?.config?.getOrNull(SemanticsProperties.Focused) == true && it.node.config.getOrNull(SemanticsActions.OnImeAction) != null
            } ?: throw Miss("no field has the focus")
            node.node!!.config[SemanticsActions.OnImeAction].action?.invoke()
            return out.println("done on ${node.label}")
        }
        val info = android.view.inputmethod.EditorInfo()
        field.onCreateInputConnection(info)
        field.onEditorAction(info.imeOptions and android.view.inputmethod.EditorInfo.IME_MASK_ACTION)
        out.println("done on " + if (field.id != View.NO_ID) "#" + field.resources.getResourceEntryName(field.id) else "the field")
    }

    /** The back key, sent to the window on top (a dialog, else the activity). */
    private fun back() {
        val root = windows().lastOrNull() ?: throw Miss("the app is closed")
        root.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        root.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
    }

    private fun unquote(s: String) = if (s.length >= 2 && s.startsWith('"') && s.endsWith('"')) s.substring(1, s.length - 1) else s

    /** `"two words" rest` or `word rest`. */
    private fun split(s: String): Pair<String, String> {
        if (s.startsWith('"')) {
            val end = s.indexOf('"', 1)
            if (end > 0) return s.substring(1, end) to unquote(s.substring(end + 1).trim())
        }
        return s.substringBefore(' ') to unquote(s.substringAfter(' ', "").trim())
    }

    companion object {
        private val FRAME: Duration = Duration.ofMillis(16)
        private val QUIET: Duration = Duration.ofMillis(150)
        private val UNSEEN: Duration = Duration.ofMillis(50)
        private val FRAMES: Duration = Duration.ofSeconds(2)
        private val LANDSCAPES = setOf(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE,
            ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE, ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE)
        private val PORTRAITS = setOf(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT,
            ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT, ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT)
    }
}

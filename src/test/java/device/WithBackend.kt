package device

import backend.BackendServer
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Before
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.PrintStream
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import java.util.Base64

/**
 * A device test (run by [NewProcessRunner], each test a new start of the app's process): plays start commands
 * against the back end's stand-in, started afresh from its seed for each test. [playFromHome] first logs the seeded
 * user in to the home screen, as [HOME] does.
 */
abstract class WithBackend {

    private var server: BackendServer? = null

    @Before
    fun startBackend() {
        server = Device.startBackendStandIn()
    }

    @After
    fun stopBackend() {
        Device.stopBackendStandIn(server)
    }

    /** What the screen showed while [commands] were played (each echoed as "> ..."). */
    protected fun play(commands: String): String {
        val screen = ByteArrayOutputStream()
        val phone = Phone(PrintStream(screen, true))
        phone.launch()
        phone.play(commands.trimIndent().reader().buffered(), prompt = false)
        return screen.toString()
    }

    /** As [play], with the stand-in started afresh from the seed as [state] changes it (a state the seed lacks). */
    protected fun playIn(state: (JsonObject) -> Unit, commands: String): String {
        val seed = JsonParser.parseString(BackendServer.seedFile().toFile().readText()).asJsonObject.also(state)
        val file = File.createTempFile("seed", ".json").apply { deleteOnExit(); writeText(seed.toString()) }
        Device.stopBackendStandIn(server)
        server = Device.startBackendStandIn(file.toPath())
        return play(commands)
    }

    /** What the stand-in holds under [key] of its state, as the app's calls left it. */
    protected fun stored(key: String) = server!!.list(key)

    /** The object that the stand-in holds under [key] of its state (the residence, the notification rules...). */
    protected fun storedObject(key: String) = server!!.obj(key)

    /** The stand-in's sessions time out (the app's, and another phone's). */
    protected fun sessionsTimeOut() = server!!.expireSessions()

    private var otherSession: Pair<String, String>? = null

    /**
     * Another phone of the household posts [body] (JSON, its session added) to [path] of the stand-in's API, logged in
     * once as the seeded user as the app does (client token, then connect).
     */
    protected fun otherPhone(path: String, body: String) {
        fun post(path: String, auth: String, body: String) = HttpClient.newHttpClient().send(
            HttpRequest.newBuilder(URI(System.getProperty("eps.api.prod.url") + path)).header("Authorization", auth)
                .header("Content-Type", if (path == "token") "application/x-www-form-urlencoded" else "application/json")
                .POST(HttpRequest.BodyPublishers.ofString(body)).build(), HttpResponse.BodyHandlers.ofString()
        ).also { check(it.statusCode() < 300) { "$path: ${it.body()}" } }.body().let { JsonParser.parseString(it) }
        val (token, session) = otherSession ?: run {
            val token = "Bearer " + post("token", "Basic " + Base64.getEncoder().encodeToString("prod-client:prod-secret".toByteArray()),
                "grant_type=client_credentials&scope=openid").asJsonObject["access_token"].asString
            token to post("connect", token, """{"login": "claire.martin", "pwd": "Alarm-2024"}""").asJsonObject["idSession"].asString
        }.also { otherSession = it }
        post(path, token, JsonParser.parseString(body).asJsonObject.apply { addProperty("idSession", session) }.toString())
    }

    /** Logs in to the home screen, then plays [commands]; returns what the screen showed after the login. */
    protected fun playFromHome(commands: String): String =
        play(HOME + "\n" + commands.trimIndent()).substringAfter(HOME_REACHED)

    companion object {
        /** From the start to the home screen, with the seeded user. */
        val HOME = """
            installer com.android.vending
            biometrics off
            tap Accept
            type login_text claire.martin
            type password_text Alarm-2024
            tap main_button
            tap "Not now"
            tap Back
            """.trimIndent()

        private val HOME_REACHED = "> tap Back"

        /** From the start with biometric login on to this phone paired, from the temporary absences (the device-security check's two asks). */
        val SECURED = """
            installer com.android.vending
            biometrics on
            tap Accept
            type login_text claire.martin
            type password_text Alarm-2024
            tap "Log in"
            tap biometric_switch
            tap "Turn on biometrics"
            touch sensor
            tap Next
            tap "Not now"
            tap Back
            tap drawer_toggle_view
            shot /dev/null
            wait 500
            tap nav_account
            shot /dev/null
            wait 1000
            tap "Temporary absences"
            tap "Pair my phone"
            tap peering_button
            wait 2000
            tap Close
            """.trimIndent()

    }
}

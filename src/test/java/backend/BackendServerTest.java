/*
 * Drives the back end server over real HTTP. Each test starts a new server, gets a bearer token
 * with a client-credentials grant, then sends JSON requests through call, which stores the status
 * code in a field that the assertions read right after each call. A session comes from the connect
 * endpoint through login, and later calls pass its id in the path or the body. The tests cover the
 * password check, the token and session gates, a keypad code's save, poll, list and delete, and
 * arming then disarming the system.
 */
package backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The back end's stand-in through HTTP, with the seeded site (stubs/backend/seed.json). */
public class BackendServerTest {

    private BackendServer server;
    private final HttpClient http = HttpClient.newHttpClient();
    /**
     * Null means call sends no Authorization header; callsNeedTheTokenAndASession clears it to see
     * the server refuse connect.
     */
    private String bearer;
    /**
     * Status of the most recent call, set by call; read it before the next call overwrites it.
     */
    private int status;

    @Before
    public void setUp() throws Exception {
        // baseUrl() is joined directly with paths such as "token", so it has to end with a slash.
        server = BackendServer.start(0);
        // HTTP Basic credentials: the client id and its key joined by a colon, then
        // Base64-encoded.
        String basic = Base64.getEncoder().encodeToString("prod-client:prod-secret".getBytes(StandardCharsets.UTF_8));
        HttpResponse<String> token = http.send(HttpRequest.newBuilder(URI.create(server.baseUrl() + "token"))
                .header("Authorization", "Basic " + basic).header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString("grant_type=client_credentials&scope=PRODUCTION")).build(),
                HttpResponse.BodyHandlers.ofString());
        // The access_token from the JSON answer becomes the bearer that call adds to every later
        // request.
        bearer = JsonParser.parseString(token.body()).getAsJsonObject().get("access_token").getAsString();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Sends a JSON content type, a body only when json is non-null, and the bearer when one is
     * set. It returns the parsed body, or null when the body is empty, so a caller that chains
     * getAsJsonObject needs an answer with content.
     */
    private JsonElement call(String method, String path, String json) throws Exception {
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(server.baseUrl() + path))
                .header("Content-Type", "application/json")
                .method(method, json == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(json));
        if (bearer != null) request.header("Authorization", "Bearer " + bearer);
        HttpResponse<String> response = http.send(request.build(), HttpResponse.BodyHandlers.ofString());
        status = response.statusCode();
        return response.body().isEmpty() ? null : JsonParser.parseString(response.body());
    }

    /**
     * Connects the seeded user and returns idSession; that id then goes into later paths and
     * bodies.
     */
    private String login() throws Exception {
        return call("POST", "connect", "{\"login\":\"claire.martin\",\"pwd\":\"Alarm-2024\"}")
                .getAsJsonObject().get("idSession").getAsString();
    }

    @Test
    public void loginChecksTheSeededPassword() throws Exception {
        // A wrong password comes back as status 500 with a JSON error body carrying keyMessage and
        // level, not as an HTTP auth status.
        JsonObject refused = call("POST", "connect", "{\"login\":\"claire.martin\",\"pwd\":\"wrong\"}").getAsJsonObject();
        assertEquals(500, status);
        assertEquals("MAUVAISE_IDENTIFICATION_1", refused.get("keyMessage").getAsString());
        assertEquals("CONNECTION", refused.get("level").getAsString());
        // A second failure in a row; the successful login after it shows that two failures do not
        // block the account.
        call("POST", "connect", "{\"login\":\"claire.martin\",\"pwd\":\"wrong\"}");
        assertFalse(login().isEmpty());
        assertEquals(200, status);
    }

    @Test
    public void callsNeedTheTokenAndASession() throws Exception {
        String session = login();
        // A valid bearer is not enough: an unknown session id is refused with 403.
        call("GET", "keyboards/list/unknown-session", null);
        assertEquals(403, status);
        // Disconnecting ends the session, so the next call with that id also gets 403, this time
        // with its own keyMessage.
        call("POST", "disconnect", "{\"idSession\":\"" + session + "\"}");
        JsonObject expired = call("GET", "keyboards/list/" + session, null).getAsJsonObject();
        assertEquals(403, status);
        assertEquals("SESSION_EXPIREE", expired.get("keyMessage").getAsString());
        // Without a bearer even connect is refused with 401, so the token is checked before any
        // session.
        bearer = null;
        call("POST", "connect", "{\"login\":\"claire.martin\",\"pwd\":\"Alarm-2024\"}");
        assertEquals(401, status);
    }

    @Test
    public void aSavedKeypadCodeIsReadBackAndADuplicateRefused() throws Exception {
        String session = login();
        JsonObject saved = call("POST", "keyboards/save",
                "{\"idSession\":\"" + session + "\",\"code\":\"7391\",\"libelle\":\"Nanny\"}").getAsJsonObject();
        // numeroCodeClavier identifies the code in the list and in the delete below; demandeId is
        // the request that gets polled.
        int numero = saved.get("numeroCodeClavier").getAsInt();
        JsonObject poll = call("GET", "keyboards/status/" + session + "/" + saved.get("demandeId").getAsInt(), null).getAsJsonObject();
        assertEquals("TRAITE", poll.get("etatDemandeTelemaintenance").getAsString());
        String list = call("GET", "keyboards/list/" + session, null).toString();
        // Plain text match, so the list must write numero, code and libelle in that order with no
        // spaces.
        assertTrue(list.contains("{\"numero\":" + numero + ",\"code\":\"7391\",\"libelle\":\"Nanny\"}"));
        // The same code without a label is refused, so duplicates are found by the code alone.
        JsonObject duplicate = call("POST", "keyboards/save",
                "{\"idSession\":\"" + session + "\",\"code\":\"7391\"}").getAsJsonObject();
        assertEquals("ERREUR_CODE_CLAVIER_CODE_DUPLICATED", duplicate.get("keyMessage").getAsString());
        call("POST", "keyboards/delete", "{\"idSession\":\"" + session + "\",\"numero\":" + numero + "}");
        assertFalse(call("GET", "keyboards/list/" + session, null).toString().contains("7391"));
    }

    @Test
    public void armingChangesTheNextPoll() throws Exception {
        String session = login();
        // The askstart answer supplies idDemand and idAction, and both go into the status poll
        // path before a trailing 0.
        JsonObject armed = call("POST", "system/askstart", "{\"idSession\":\"" + session
                + "\",\"silentMode\":false,\"interventionService\":true,\"systemMode\":\"TOTAL\"}").getAsJsonObject();
        JsonObject poll = call("GET", "system/status/" + session + "/" + armed.get("idDemand").getAsInt() + "/"
                + armed.get("idAction").getAsInt() + "/0", null).getAsJsonObject();
        assertEquals("TOTAL", poll.getAsJsonObject("securityParameters").get("mode").getAsString());
        // Arming in TOTAL mode also makes the next poll report the shutters as CLOSE.
        assertEquals("CLOSE", poll.getAsJsonObject("shutterState").get("globalShuttersStatus").getAsString());
        JsonObject test = call("POST", "equipment/test", "{\"idSession\":\"" + session
                + "\",\"type\":\"GENERAL\",\"devicesParams\":[{\"id\":11,\"selected\":true}]}").getAsJsonObject();
        assertEquals("ERREUR_TEST_DEVICE_SYSTEM_STARTED", test.get("keyMessage").getAsString());
        call("POST", "system/askstop", "{\"idSession\":\"" + session + "\",\"silentMode\":false}");
        JsonObject home = call("GET", "homepage/" + session, null).getAsJsonObject();
        assertEquals("OFF", home.getAsJsonObject("systemLastState").get("securityMode").getAsString());
    }
}

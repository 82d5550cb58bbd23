// Stand-in for the product's back end (see BackendServer): cameras, live and recorded streams, snapshots,
// camera settings and wifi, private mode, SD card recordings, formatting and firmware, public-filming form.
package backend;

import static backend.BackendServer.isSet;
import static backend.BackendServer.json;
import static backend.BackendServer.need;
import static backend.BackendServer.now;
import static backend.BackendServer.refuse;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.Instant;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import javax.imageio.ImageIO;

/**
 * Answers the camera calls from the in-memory seed data alone, so no camera, recorder or SD card
 * is ever reached. Each handler reads or changes the shared seed objects (cameras, privateMode,
 * records, cerfa) in place, so a later GET shows what an earlier POST wrote. A setting, move or
 * wifi change is refused with ERREUR_INCONNUE when the camera's capacites flag for it is off.
 * Recording, formatting and firmware calls are likewise refused when hasSDCard is false. Format
 * and firmware jobs finish inside startJob, so progress reports 100 on the first poll after a
 * start.
 */
final class CameraRoutes {

    private CameraRoutes() {
    }

    static void register(BackendServer s) {
        JsonArray cameras = s.list("cameras");
        JsonObject privateMode = s.obj("privateMode");

        s.get("video/camera/list/{sessionId}", c -> cameras);
        s.get("video/cameras/{sessionId}", c -> {
            JsonArray legacy = new JsonArray();
            for (JsonElement e : cameras) {
                JsonObject camera = e.getAsJsonObject().deepCopy();
                camera.add("wifiSignal", camera.getAsJsonObject("network").get("wifiSignal"));
                camera.add("wifiStatus", camera.getAsJsonObject("network").get("wifiStatus"));
                legacy.add(camera);
            }
            return legacy;
        });
        s.get("video/live/{sessionId}/{cameraId}/{system}", c -> stream(s, camera(s, c.path("cameraId")), "live/" + c.path("cameraId"), c.path("system")));
        // The snapshot is a flat 160x90 PNG in the seed's color for that camera, not a picture
        // taken by a camera. Its version is the current time, so it changes on every call.
        s.get("video/snapshot/{sessionId}/{cameraId}", c -> json("stream",
                Base64.getEncoder().encodeToString(png(camera(s, c.path("cameraId")).get("color").getAsString())),
                "extension", "png", "version", String.valueOf(now())));

        s.post("video/label", c -> {
            JsonObject camera = camera(s, c.str("idCamera"));
            String label = c.str("label").trim();
            if (label.isEmpty()) throw refuse("ERREUR_WRONG_LABEL_CAMERA", "VIDEO");
            if (label.length() > 30) throw refuse("ERREUR_SIZE_LABEL_CAMERA", "VIDEO");
            JsonObject same = BackendServer.find(cameras, "label", label);
            if (same != null && same != camera) throw refuse("ERREUR_DUPLICATED_LABEL_CAMERA", "VIDEO");
            camera.addProperty("label", label);
            return null;
        });
        s.post("video/camera/all/sound", c -> {
            privateMode.addProperty("sound", c.str("sound"));
            return null;
        });
        s.get("video/privateMode/{sessionId}", c -> privateMode);
        s.post("video/privateMode/accesLive", c -> {
            privateMode.addProperty("accesLive", c.str("accesLive"));
            for (JsonElement e : cameras) {
                JsonObject sd = e.getAsJsonObject().getAsJsonObject("sdcard");
                if (sd != null) sd.addProperty("accesVideo", c.str("accesLive"));
            }
            return null;
        });

        s.get("video/camera/connexion/{sessionId}/{cameraId}", c -> connection(camera(s, c.path("cameraId"))));
        s.get("video/camera/connexion/listWifi/{sessionId}/{cameraId}", c -> {
            capable(camera(s, c.path("cameraId")), "wifiModifiable");
            return s.list("wifiNetworks");
        });
        s.post("video/camera/connexion/saveWifi", c -> {
            JsonObject camera = capable(camera(s, c.str("idCamera")), "wifiModifiable");
            JsonObject network = need(s.list("wifiNetworks"), "ssid", c.str("ssid"), "ERREUR_INCONNUE", "VIDEO");
            camera.add("network", json("ssid", c.str("ssid"), "wifiSignal", network.get("quality"), "wifiStatus", "WIRELESS",
                    "password", c.opt("password")));
            return connection(camera);
        });
        s.post("video/cameras/connexion/deleteWifi", c -> {
            capable(camera(s, c.str("idCamera")), "wifiModifiable").add("network", json("wifiStatus", "WIRED"));
            return null;
        });

        s.post("video/live/move", c -> {
            JsonObject camera = capable(camera(s, c.str("idCamera")), "deplacement");
            JsonObject position = camera.getAsJsonObject("position");
            switch (c.str("orientationCamera")) {
                case "LEFT" -> position.addProperty("x", position.get("x").getAsInt() - 1);
                case "RIGHT" -> position.addProperty("x", position.get("x").getAsInt() + 1);
                case "UP" -> position.addProperty("y", position.get("y").getAsInt() + 1);
                case "DOWN" -> position.addProperty("y", position.get("y").getAsInt() - 1);
                case "DEFAULT" -> camera.add("position", camera.getAsJsonObject("defaultPosition").deepCopy());
                default -> { }
            }
            return null;
        });
        s.post("video/live/defaultPosition/save", c -> {
            JsonObject camera = capable(camera(s, c.str("idCamera")), "positionParDefaut");
            camera.add("defaultPosition", camera.getAsJsonObject("position").deepCopy());
            return null;
        });
        s.post("video/camera/inversionImage/save", c -> setting(s, c, "inversionImage", "modeImageInverseeActif", "inversionImageActive"));
        s.post("video/camera/resolution/save", c -> setting(s, c, "resolutionModifiable", "resolutionCamera", "resolutionCamera"));
        s.post("video/camera/modeAnimale/save", c -> setting(s, c, "modeAnimal", "modeAnimalActif", "modeAnimalActive"));
        s.post("video/camera/light", c -> {
            capable(camera(s, c.str("idCamera")), "led").addProperty("light", c.str("cameraLight").equals("LIGHT_ON"));
            return null;
        });

        JsonObject cerfa = s.obj("cerfa");
        s.get("video/cerfa/{sessionId}", c -> cerfa);
        s.post("video/cerfa/update", c -> {
            cerfa.add("publicFilmStatus", c.get("publicFilmStatus"));
            cerfa.add("cerfaDate", c.body.get("cerfaDate"));
            return null;
        });

        registerRecords(s);
        registerSdCard(s);
    }

    static JsonObject camera(BackendServer s, String id) {
        return need(s.list("cameras"), "idCamera", id, "ERREUR_LIVE_CAMERA_NOT_RECOGNIZED", "VIDEO");
    }

    /** The camera if its capability is on, else a refusal. */
    private static JsonObject capable(JsonObject camera, String capability) {
        if (!camera.getAsJsonObject("capacites").get(capability).getAsBoolean()) throw refuse("ERREUR_INCONNUE", "VIDEO");
        return camera;
    }

    private static Object setting(BackendServer s, BackendServer.Call c, String capability, String parameter, String field) {
        capable(camera(s, c.str("idCamera")), capability).getAsJsonObject("parameters").add(parameter, c.get(field));
        return null;
    }

    private static JsonObject connection(JsonObject camera) {
        JsonObject network = camera.getAsJsonObject("network");
        return json("connectee", camera.get("online"), "etat", network.get("wifiStatus"), "qualite", network.get("wifiSignal"),
                "ssid", network.get("ssid"));
    }

    private static JsonObject stream(BackendServer s, JsonObject camera, String path, String system) {
        if (!camera.get("online").getAsBoolean()) throw refuse("ERREUR_LIVE_CAMERA_NOT_CONNECTED", "VIDEO");
        JsonObject caps = camera.getAsJsonObject("capacites");
        String host = s.baseUrl().replace("http://", "rtsp://");
        return json("file", host + path, "streamer", system,
                "streamOptions", json("type", "LAN", "user", "viewer", "password", camera.get("idCamera")),
                "cameraOptions", json("pan", caps.get("deplacement"), "tilt", caps.get("deplacement"), "zoom", false,
                        "center", caps.get("positionParDefaut"), "led", caps.get("led"), "ledActivated", camera.get("light"),
                        "inSound", caps.get("interphonie"), "wifiCapable", caps.get("wifiModifiable"), "hasSDCard", camera.get("hasSDCard")));
    }

    /** A small PNG of one colour ("#RRGGBB"). */
    static byte[] png(String color) {
        BufferedImage image = new BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.decode(color).getRGB();
        for (int x = 0; x < 160; x++) for (int y = 0; y < 90; y++) image.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    private static JsonObject sdCamera(BackendServer s, String id) {
        JsonObject camera = camera(s, id);
        if (!camera.get("hasSDCard").getAsBoolean()) throw refuse("ERREUR_INCONNUE", "VIDEO");
        return camera;
    }

    private static void registerRecords(BackendServer s) {
        JsonArray records = s.list("records");
        s.post("sdcard/records/start", c -> {
            JsonObject camera = sdCamera(s, c.str("idCamera"));
            if (isSet(camera, "recording")) throw refuse("ERREUR_INCONNUE", "VIDEO");
            camera.add("recording", json("recordId", "R" + s.nextId(), "startDate", now(), "type", "MANUAL"));
            return json("idRecord", camera.getAsJsonObject("recording").get("recordId"));
        });
        s.post("sdcard/records/stop", c -> {
            JsonObject camera = sdCamera(s, c.str("idCamera"));
            JsonObject recording = camera.getAsJsonObject("recording");
            if (recording == null || !recording.get("recordId").getAsString().equals(c.str("idRecord"))) {
                throw refuse("ERREUR_INCONNUE", "VIDEO");
            }
            long start = recording.get("startDate").getAsLong();
            records.add(json("idCamera", camera.get("idCamera"), "libelleCamera", camera.get("label"),
                    "duration", (now() - start) / 1000, "endDate", now(), "recordId", recording.get("recordId"),
                    "startDate", start, "type", "MANUAL"));
            camera.remove("recording");
            return null;
        });
        s.post("sdcard/records/isRecording", c -> {
            JsonObject camera = sdCamera(s, c.str("idCamera"));
            return json("recording", isSet(camera, "recording"), "localRecordDto", camera.get("recording"));
        });
        s.post("sdcard/records/download/url", c -> {
            JsonObject record = need(records, "recordId", c.str("idRecord"), "ERREUR_INCONNUE", "VIDEO");
            return json("url", s.baseUrl() + "records/" + record.get("recordId").getAsString() + ".mp4");
        });
        s.post("sdcard/records/play", c -> {
            JsonObject record = need(records, "recordId", c.str("idRecord"), "ERREUR_INCONNUE", "VIDEO");
            return stream(s, camera(s, c.str("idCamera")), "records/" + record.get("recordId").getAsString(), c.str("system"));
        });
        s.post("sdcard/records/delete", c -> {
            for (JsonElement e : c.arr("items")) BackendServer.remove(records, "recordId", e.getAsJsonObject().get("idRecord").getAsString());
            return null;
        });
        s.post("sdcard/timeline", c -> {
            List<JsonObject> found = matching(s, c.body);
            int from = c.body.has("indexDuDernierElementAffiche") ? (int) c.num("indexDuDernierElementAffiche") : 0;
            int size = c.body.has("nbElements") ? (int) c.num("nbElements") : 20;
            JsonArray page = new JsonArray();
            for (int i = from; i < Math.min(found.size(), from + size); i++) page.add(found.get(i));
            String message = found.isEmpty() ? "NO_ITEM_RECORD" : from + size >= found.size() ? "END_OF_STREAM" : null;
            return json("items", page, "message", message);
        });
        s.post("sdcard/timeline/calendar/days", c -> {
            ZoneId zone = zone(s);
            Set<Long> days = new LinkedHashSet<>();
            for (JsonObject r : matching(s, c.body)) {
                days.add(Instant.ofEpochMilli(r.get("startDate").getAsLong()).atZone(zone).toLocalDate()
                        .atStartOfDay(zone).toInstant().toEpochMilli());
            }
            JsonArray items = new JsonArray();
            for (long day : days) items.add(json("date", day));
            return items;
        });
    }

    static ZoneId zone(BackendServer s) {
        return ZoneId.of(s.obj("profile").getAsJsonArray("sites").get(0).getAsJsonObject().get("timeZone").getAsString());
    }

    /** Records of the filter (camera, dates, kinds, hours of the day), newest first. */
    private static List<JsonObject> matching(BackendServer s, JsonObject filter) {
        String camera = isSet(filter, "idCamera") ? filter.get("idCamera").getAsString() : null;
        long from = isSet(filter, "startDate") ? filter.get("startDate").getAsLong() : 0;
        long to = isSet(filter, "endDate") && filter.get("endDate").getAsLong() > 0 ? filter.get("endDate").getAsLong() : Long.MAX_VALUE;
        JsonObject period = isSet(filter, "dayPeriod") ? filter.getAsJsonObject("dayPeriod") : null;
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : s.list("records")) {
            JsonObject r = e.getAsJsonObject();
            long start = r.get("startDate").getAsLong();
            boolean kind = r.get("type").getAsString().equals("PIR") ? filter.get("pirRecordEnabled").getAsBoolean()
                    : filter.get("manualRecordEnabled").getAsBoolean();
            if ((camera != null && !camera.equals(r.get("idCamera").getAsString())) || start < from || start > to || !kind) continue;
            if (period != null) {
                LocalTime time = Instant.ofEpochMilli(start).atZone(zone(s)).toLocalTime();
                if (time.isBefore(clock(period, "hourStart")) || time.isAfter(clock(period, "hourEnd"))) continue;
            }
            found.add(r);
        }
        found.sort(Comparator.comparingLong((JsonObject r) -> r.get("startDate").getAsLong()).reversed());
        return found;
    }

    /** A java.util.Calendar as Gson writes it, reduced to its time of day. */
    private static LocalTime clock(JsonObject period, String field) {
        JsonObject calendar = period.getAsJsonObject(field);
        return LocalTime.of(calendar.get("hourOfDay").getAsInt(), calendar.get("minute").getAsInt(), 59);
    }

    /** Formatting and firmware updates are done at once; their progress then reads OK. */
    private static void registerSdCard(BackendServer s) {
        s.post("sdcard/autorecording", c -> {
            sdCamera(s, c.str("idCamera")).getAsJsonObject("sdcard").addProperty("autoRecordingOnPir", c.bool("autoRecordingOnPir"));
            return null;
        });
        s.post("sdcard/format", c -> startJob(s, sdCamera(s, c.str("idCamera")), "format"));
        s.post("sdcard/format/progress", c -> progress(sdCamera(s, c.str("idCamera")), "format"));
        s.post("sdcard/updateFirmware/check", c -> json("updateDone", sdCamera(s, c.str("idCamera")).get("firmwareUpToDate")));
        s.post("sdcard/updateFirmware", c -> startJob(s, sdCamera(s, c.str("idCamera")), "firmware"));
        s.post("sdcard/updateFirmware/progress", c -> progress(sdCamera(s, c.str("idCamera")), "firmware"));
    }

    private static JsonObject startJob(BackendServer s, JsonObject camera, String kind) {
        JsonObject sd = camera.getAsJsonObject("sdcard");
        if (kind.equals("format")) {
            sd.addProperty("formatedCorrectly", true);
            sd.add("freeSize", sd.get("totalSize"));
            sd.addProperty("freeSpacePourcent", 100.0);
            s.list("records").asList().removeIf(r -> r.getAsJsonObject().get("idCamera").equals(camera.get("idCamera")));
        } else {
            camera.addProperty("firmwareUpToDate", true);
        }
        sd.addProperty("saveOnSDCard", !camera.get("firmwareUpToDate").getAsBoolean() ? "DISABLED_OUTDATED_FIRMWARE"
                : sd.get("formatedCorrectly").getAsBoolean() ? "ENABLED" : "DISABLED_SDCARD_NOT_FORMAT");
        camera.addProperty("job", kind);
        return json("status", "IN_PROGRESS", "pourcent", 0);
    }

    private static JsonObject progress(JsonObject camera, String kind) {
        boolean started = camera.has("job") && camera.get("job").getAsString().equals(kind);
        return started ? json("status", "OK", "pourcent", 100) : json("status", "ERROR", "pourcent", 0);
    }
}

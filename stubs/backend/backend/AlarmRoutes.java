// Stand-in for the product's back end (see BackendServer): alarm protection and its polling, home page,
// alarm schedules, shutters, smartphone peering, device tests.
package backend;

import static backend.BackendServer.find;
import static backend.BackendServer.json;
import static backend.BackendServer.need;
import static backend.BackendServer.now;
import static backend.BackendServer.refuse;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Stands in for the alarm routes with no central unit or devices behind them. Arming, disarming,
 * shutters, peering and device tests only change the JSON state that BackendServer holds. When a
 * command is answered is set by the seed's protection fields, not by any hardware.
 */
final class AlarmRoutes {

    private AlarmRoutes() {
    }

    static void register(BackendServer s) {
        JsonObject protection = s.obj("protection");

        s.post("system/askstart", c -> command(s, c.str("systemMode"), 1));
        s.post("system/askstop", c -> command(s, "OFF", 2));
        s.post("system/askstatus", c -> {
            long elapsed = now() - protection.get("lastUpdate").getAsLong();
            return json("idAction", 3, "idDemand", s.demand("OK"),
                    "nbDays", elapsed / 86_400_000L, "nbHours", elapsed / 3_600_000L % 24);
        });
        s.get("system/status/{sessionId}/{requestId}/{actionId}/{waterDisplayed}", c -> {
            s.demandStatus(c.path("requestId"));
            JsonElement status = protection.get("maintenance");
            JsonObject command = protection.getAsJsonObject("command");
            if (command != null && command.get("idDemand").getAsString().equals(c.path("requestId"))) {
                int left = command.get("pollsLeft").getAsInt();
                command.addProperty("pollsLeft", left - 1);
                if (left > 0) {
                    status = new JsonPrimitive("IN_PROGRESS");
                } else {
                    protection.remove("command");
                    if (protection.has("refusal")) throw refuse(protection.get("refusal").getAsString(), "METIER");
                    change(s, command.get("mode").getAsString(), 0);
                }
            }
            return json("securityParameters", json("status", status, "mode", protection.get("mode"),
                    "procedure", protection.get("procedure")), "shutterState", shutterState(s));
        });

        s.get("homepage/{sessionId}", c -> homepage(s));

        JsonObject schedules = s.obj("schedules");
        s.get("system/alarmSchedule/list/{sessionId}", c -> schedules);
        s.post("system/alarmSchedule/enableAlarm/update", c -> {
            schedules.add("enableAlarmEvents", c.arr("events"));
            schedules.addProperty("enableAlarmEventsEnabled", true);
            return json("idDemand", s.demand("OK"), "idAction", 4);
        });
        s.post("system/alarmSchedule/startActivity/update", c -> {
            schedules.add("startActivityEvents", c.arr("events"));
            schedules.addProperty("startActivityEventsEnabled", true);
            return json("idDemand", s.demand("OK"), "idAction", 4);
        });
        s.post("system/alarmSchedule/disable", c -> {
            if (c.bool("disableScheduleEnableAlarm")) schedules.addProperty("enableAlarmEventsEnabled", false);
            if (c.bool("disableScheduleStartActivity")) schedules.addProperty("startActivityEventsEnabled", false);
            return json("idDemand", s.demand("OK"), "idAction", 4);
        });
        s.get("system/alarmSchedule/{sessionId}/{requestId}", c -> json("demandStatus", s.demandStatus(c.path("requestId"))));

        JsonArray shutters = s.list("shutters");
        s.get("shutters/list/{sessionId}", c -> shutters);
        // Opening is allowed for a while: the offer is used up until the alarm is armed again.
        s.get("shutters/allowOpen/{sessionId}", c -> {
            protection.addProperty("allowOpenTemporarily", false);
            return json("idDemand", s.demand("OK"), "idAction", 6);
        });
        s.get("shutters/status/{sessionId}/{requestId}", c -> json("demandStatus", s.demandStatus(c.path("requestId"))));
        s.post("shutters/label/save", c -> {
            String label = c.str("label").trim();
            if (label.isEmpty()) throw refuse("ERREUR_WRONG_LABEL_DORM", "METIER");
            if (label.length() > 30) throw refuse("ERREUR_SIZE_LABEL_DORM", "METIER");
            JsonObject shutter = need(shutters, "id", c.str("idDorm"), "ERREUR_INCONNUE", "METIER");
            JsonObject same = find(shutters, "label", label);
            if (same != null && same != shutter) throw refuse("ERREUR_DUPLICATED_LABEL_DORM", "METIER");
            shutter.addProperty("label", label);
            return null;
        });

        registerPeering(s);
        registerTests(s, protection);
    }

    /**
     * The central unit takes the command at once, or, as the seed's protection says, only after replyAfterPolls status
     * polls (answered IN_PROGRESS), or refuses it then with the refusal key.
     */
    private static JsonObject command(BackendServer s, String mode, int action) {
        JsonObject protection = s.obj("protection");
        int polls = protection.has("replyAfterPolls") ? protection.get("replyAfterPolls").getAsInt() : 0;
        if (polls == 0 && !protection.has("refusal")) return change(s, mode, action);
        int id = s.demand("OK");
        protection.add("command", json("idDemand", id, "mode", mode, "pollsLeft", polls));
        return json("idAction", action, "idDemand", id);
    }

    /** Arms or disarms at once: the mode, the system events, the journal and the shutters follow. */
    private static JsonObject change(BackendServer s, String mode, int action) {
        JsonObject protection = s.obj("protection");
        protection.addProperty("mode", mode);
        protection.addProperty("lastUpdate", now());
        if (!mode.equals("PARTIAL")) {
            for (JsonElement shutter : s.list("shutters")) {
                // No shutter motor is driven. Each shutter's stored position simply follows the
                // mode.
                shutter.getAsJsonObject().addProperty("position", mode.equals("OFF") ? "OPEN" : "CLOSE");
            }
            // Armed, the closed shutters may be let open for a while (shutters/allowOpen).
            protection.addProperty("allowOpenTemporarily", !mode.equals("OFF"));
        }
        s.list("systemEvents").add(json("date", now(), "mode", mode));
        s.list("journal").add(json("id", String.valueOf(s.nextId()), "date", now(), "typeTimeLineItem", "NOTIFICATION",
                "typeNotification", mode.equals("OFF") ? "OUT" : mode.equals("TOTAL") ? "IN" : "PARTIAL",
                "label", s.obj("account").get("firstName"), "updater", "MOB-ABO", "typeActionDevice", "SMARTPHONE"));
        return json("idAction", action, "idDemand", s.demand("OK"));
    }

    private static JsonObject shutterState(BackendServer s) {
        JsonArray properties = new JsonArray();
        int closed = 0;
        for (JsonElement e : s.list("shutters")) {
            String position = e.getAsJsonObject().get("position").getAsString();
            if (position.equals("CLOSE")) closed++;
            properties.add(json("id", e.getAsJsonObject().get("id"), "status", position));
        }
        int open = properties.size() - closed;
        return json("demandStatus", "OK", "globalShuttersStatus", open == 0 ? "CLOSE" : closed == 0 ? "OPEN" : "PARTIALLY_CLOSE",
                "nbClosedShutters", closed, "nbOpenedShutters", open,
                "allowOpenTemporarily", s.obj("protection").get("allowOpenTemporarily"), "shuttersProperties", properties);
    }

    /** The seeded tiles, with what the state decides: modes, counts, valve and shutters. */
    private static JsonObject homepage(BackendServer s) {
        JsonObject home = s.obj("home").deepCopy();
        JsonObject protection = s.obj("protection");
        JsonObject water = s.obj("water");
        JsonObject security = home.getAsJsonObject("security");
        security.add("maintenanceStatus", json("dateEnd", null, "state", protection.get("maintenance")));
        security.add("accesLivePrivateMode", s.obj("privateMode").get("accesLive"));
        int active = 0;
        for (JsonElement d : s.list("temperatureDevices")) {
            if (d.getAsJsonObject().get("status").getAsString().equals("ACTIVATED")) active++;
        }
        JsonObject temperature = home.getAsJsonObject("temperature");
        temperature.addProperty("tempStatus", active > 0 ? "ON" : "OFF");
        temperature.addProperty("nbActiveDevices", active);
        temperature.addProperty("nbDevices", s.list("temperatureDevices").size());
        home.getAsJsonObject("water").add("waterStatus", water.get("valveStatus"));
        String shutters = shutterState(s).get("globalShuttersStatus").getAsString();
        home.getAsJsonObject("shutter").addProperty("shutterStatus", shutters.equals("PARTIALLY_CLOSE") ? "PARTIAL" : shutters);
        home.getAsJsonObject("shutter").addProperty("nbShutters", s.list("shutters").size());
        home.add("systemLastState", json("valveState", water, "securityMode", protection.get("mode"),
                "securityProcedure", protection.get("procedure"), "lastUpdate", protection.get("lastUpdate")));
        home.addProperty("id", 1);
        return home;
    }

    private static void registerPeering(BackendServer s) {
        JsonObject peering = s.obj("peering");
        JsonArray devices = peering.getAsJsonArray("devices");

        s.post("peering/start", c -> {
            if (devices.size() >= peering.get("max").getAsInt()) throw refuse("ERREUR_INCONNUE", "METIER");
            return json("idDemand", s.demand("OK"), "idAction", 5);
        });
        s.get("peering/{sessionId}/{requestId}", c -> {
            if (!s.demands.containsKey(Integer.parseInt(c.path("requestId")))) {
                throw refuse("ERREUR_NOT_FOUND_MOBILE_PEERING", "METIER");
            }
            return json("status", s.demandStatus(c.path("requestId")));
        });
        s.post("peering/cancel", c -> {
            s.demands.remove((int) c.num("idDemand"));
            return null;
        });
        s.post("peering/end", c -> {
            if (!"OK".equals(s.demands.remove((int) c.num("idDemand")))) throw refuse("ERREUR_INVALID_TOKEN_PEERING", "METIER");
            BackendServer.remove(devices, "imei", c.str("imei"));
            // The peering is recorded without contacting the phone. The device is stored with the
            // token from this request.
            devices.add(json("imei", c.str("imei"), "token", c.str("token"), "phoneType", c.opt("phoneType"), "date", now()));
            return null;
        });
        // The check is 10 random characters before (last digit 1) or after (2) base64(base64(reversed
        // device id) + token sent at peering/end).
        s.get("peering/check/{sessionId}/{token}", c -> {
            String sent = c.path("token");
            String check = sent.substring(0, sent.length() - 1);
            check = sent.endsWith("1") ? check.substring(10) : check.substring(0, check.length() - 10);
            String decoded = new String(Base64.getDecoder().decode(check), StandardCharsets.UTF_8);
            for (JsonElement e : devices) {
                JsonObject device = e.getAsJsonObject();
                String id = new StringBuilder(device.get("imei").getAsString()).reverse().toString();
                String expected = Base64.getEncoder().encodeToString(id.getBytes(StandardCharsets.UTF_8))
                        + device.get("token").getAsString();
                if (expected.equals(decoded)) return json("peering", "AUTH");
            }
            return json("peering", "NO_AUTH");
        });
        s.get("peering/checkMaxPeering/{sessionId}/{systemId}", c -> {
            int left = peering.get("max").getAsInt() - devices.size();
            return json("limiteAppairageEtendue", peering.get("extended"), "maxPeeringAtteint", left <= 0,
                    "nombreEssaisAppairageRestant", Math.max(left, 0));
        });
    }

    private static void registerTests(BackendServer s, JsonObject protection) {
        JsonArray testable = s.list("testableDevices");
        JsonArray tests = s.list("tests");

        s.get("equipment/list/{sessionId}", c -> testable);
        s.post("equipment/test", c -> {
            if (!protection.get("mode").getAsString().equals("OFF")) throw refuse("ERREUR_TEST_DEVICE_SYSTEM_STARTED", "METIER");
            JsonArray chosen = new JsonArray();
            for (JsonElement e : testable) {
                JsonObject device = e.getAsJsonObject();
                JsonObject param = find(c.arr("devicesParams"), "id", device.get("id").getAsString());
                boolean smoke = device.get("deviceType").getAsString().equals("SMOKE");
                if (c.str("type").equals("DF") ? smoke : param != null && param.get("selected").getAsBoolean()) {
                    chosen.add(device.get("id"));
                }
            }
            JsonObject test = json("idTest", s.nextId(), "dateStart", now(), "devices", chosen, "done", 0, "stopped", false);
            tests.add(test);
            return json("idTest", test.get("idTest"), "dateStart", test.get("dateStart"));
        });
        s.get("equipment/test/status/{sessionId}/{testId}", c -> {
            JsonObject test = need(tests, "idTest", c.path("testId"), "ERREUR_INCONNUE", "METIER");
            if (!test.get("stopped").getAsBoolean()) test.addProperty("done", test.get("done").getAsInt() + 1);
            return testResult(s, test);
        });
        s.post("equipment/test/stop", c -> {
            JsonObject test = need(tests, "idTest", c.get("idTest").getAsString(), "ERREUR_INCONNUE", "METIER");
            test.addProperty("stopped", true);
            return testResult(s, test);
        });
    }

    /** Each poll tests one more device; when all are tested (or the test is stopped) it is complete. */
    private static JsonObject testResult(BackendServer s, JsonObject test) {
        JsonArray devices = test.getAsJsonArray("devices");
        int done = Math.min(test.get("done").getAsInt(), devices.size());
        boolean complete = done == devices.size() || test.get("stopped").getAsBoolean();
        JsonArray results = new JsonArray();
        for (int i = 0; i < devices.size(); i++) {
            JsonObject device = find(s.list("testableDevices"), "id", devices.get(i).getAsString());
            boolean tested = i < done;
            if (tested) {
                // No device is queried. Every device that the poll count has reached is recorded
                // as tested and successful.
                device.addProperty("lastTest", now());
                device.addProperty("testSuccessful", true);
            }
            results.add(json("id", device.get("id"), "label", device.get("label"), "zone", device.get("zone"),
                    "canal", device.get("canal"), "deviceType", device.get("deviceType"), "deviceStatus", device.get("status"),
                    "deviceHidden", device.get("deviceHidden"), "status", tested ? "ENGAGED" : "NOT_ENGAGED",
                    "testSuccessful", tested, "selected", true, "lastTest", device.get("lastTest"), "timestamp", now()));
        }
        long seconds = (now() - test.get("dateStart").getAsLong()) / 1000;
        return json("startedDate", test.get("dateStart"), "testDuration", String.format("%02d:%02d", seconds / 60, seconds % 60),
                "testCompleted", complete, "devicesResults", json("devicesResult", results));
    }
}

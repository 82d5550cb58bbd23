// Stand-in for the product's back end (see BackendServer): temperature sensors, water valve, keypad codes,
// remote controls, security codes, temporary absences.
package backend;

import static backend.BackendServer.find;
import static backend.BackendServer.isSet;
import static backend.BackendServer.json;
import static backend.BackendServer.need;
import static backend.BackendServer.now;
import static backend.BackendServer.refuse;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class SettingsRoutes {

    private SettingsRoutes() {
    }

    static void register(BackendServer s) {
        registerTemperature(s);
        registerWater(s);
        registerCodes(s);
        registerAbsences(s);
    }

    /** The items of the list whose field lies in [from, to]. */
    static JsonArray between(JsonArray items, String field, long from, long to) {
        JsonArray found = new JsonArray();
        for (JsonElement e : items) {
            long t = e.getAsJsonObject().get(field).getAsLong();
            if (t >= from && t <= to) found.add(e);
        }
        return found;
    }

    private static void registerTemperature(BackendServer s) {
        JsonArray devices = s.list("temperatureDevices");
        s.get("temperature/{sessionId}", c -> devices);
        s.get("temperature/meteo/{sessionId}", c -> s.obj("outdoor"));
        s.post("temperature/setdevices", c -> {
            for (JsonElement e : c.arr("device")) {
                JsonObject given = e.getAsJsonObject();
                JsonObject device = need(devices, "id", given.get("id").getAsString(), "ERREUR_ACTIVATION_TEMPERATURE", "METIER");
                if (isSet(given, "status")) device.add("status", given.get("status"));
                if (isSet(given, "label")) device.add("label", given.get("label"));
            }
            return null;
        });
        s.post("temperature/favorite", c -> {
            JsonObject device = need(devices, "id", c.str("idDevice"), "ERREUR_INCONNUE", "METIER");
            if (c.bool("favorite")) {
                if (!device.get("status").getAsString().equals("ACTIVATED")) throw refuse("ERREUR_MODIF_TEMP_SONDE_DESACTIVE", "METIER");
                int favorites = 0;
                for (JsonElement d : devices) if (d != device && d.getAsJsonObject().get("favorite").getAsBoolean()) favorites++;
                JsonObject max = find(s.obj("profile").getAsJsonArray("parameters"), "code", "NB_CAPTEURS_FAVORIS_MAX");
                if (max != null && favorites >= max.get("value").getAsInt()) throw refuse("ERREUR_NB_MAX_CAPTEURS_FAVORIS", "METIER");
            }
            device.addProperty("favorite", c.bool("favorite"));
            return null;
        });
        s.get("temperature/followup/last/{sessionId}", c -> {
            JsonArray statements = new JsonArray();
            long last = 0;
            for (JsonElement e : devices) {
                JsonObject d = e.getAsJsonObject();
                JsonArray history = d.getAsJsonArray("history");
                if (!d.get("status").getAsString().equals("ACTIVATED") || history.isEmpty()) continue;
                JsonObject point = history.get(history.size() - 1).getAsJsonObject();
                last = Math.max(last, point.get("date").getAsLong());
                statements.add(json("date", point.get("date"), "temperature", point.get("temperature"), "label", d.get("label"),
                        "id", d.get("id"), "favorite", d.get("favorite"), "highRule", d.get("highRule"), "lowRule", d.get("lowRule")));
            }
            return json("statements", statements, "lastStatementDate", last);
        });
        s.get("temperature/followup/{sessionId}/{startTimestamp}/{endTimestamp}/{deviceId}", c -> {
            JsonObject d = need(devices, "id", c.path("deviceId"), "ERREUR_INCONNUE", "METIER");
            long from = Long.parseLong(c.path("startTimestamp"));
            long to = Long.parseLong(c.path("endTimestamp"));
            // The alarm's modes over the range, led by the one in force when it starts.
            JsonArray modes = new JsonArray();
            JsonElement inForce = null;
            for (JsonElement e : s.list("systemEvents")) {
                if (e.getAsJsonObject().get("date").getAsLong() < from) inForce = e;
            }
            if (inForce != null) modes.add(inForce);
            modes.addAll(between(s.list("systemEvents"), "date", from, to));
            return json("historicList", between(d.getAsJsonArray("history"), "date", from, to), "highRule", d.get("highRule"),
                    "lowRule", d.get("lowRule"), "systemModeList", modes);
        });
    }

    private static void registerWater(BackendServer s) {
        JsonObject water = s.obj("water");
        s.get("water/status/{sessionId}", c -> water);
        s.post("water/vanne", c -> {
            String action = c.str("valveTypeAction");
            if (action.equals("INHIBIT") || action.equals("DISINHIBIT")) {
                water.addProperty("sensorStatus", action);
            } else {
                water.addProperty("valveStatus", action);
                if (action.endsWith("OPEN")) water.addProperty("securityClosed", false);
            }
            return json("valveMode", water.get("valveMode"), "nextActionType", water.get("nextActionType"),
                    "nextActionDate", water.get("nextActionDate"));
        });
        s.post("water/price", c -> {
            try {
                Double.parseDouble(c.str("price").replace(',', '.'));
            } catch (NumberFormatException e) {
                throw refuse("ERREUR_INVALID_PARAMETRE_NOTIFICATION_VALEUR", "METIER");
            }
            water.addProperty("waterPrice", c.str("price"));
            return null;
        });
        s.post("water/surveillance/activate", c -> {
            water.addProperty("sensorStatus", c.str("sensorTypeAction"));
            return json("valveMode", water.get("valveMode"), "nextActionType", water.get("nextActionType"),
                    "nextActionDate", water.get("nextActionDate"));
        });
        s.get("water/followup/{sessionId}/{startTimestamp}/{endTimestamp}", c -> {
            long from = Long.parseLong(c.path("startTimestamp"));
            long to = Long.parseLong(c.path("endTimestamp"));
            return json("consumption", between(s.list("waterConsumption"), "dateStart", from, to),
                    "alarmSystemEvent", between(s.list("systemEvents"), "date", from, to));
        });
    }

    private static void registerCodes(BackendServer s) {
        JsonArray codes = s.list("keyboardCodes");
        s.get("keyboards/list/{sessionId}", c -> json("codeClavierList", codes));
        s.post("keyboards/save", c -> {
            // Slot 9 is the duress code's: saved there, it is created when the keypad has none yet.
            String slot = c.opt("numero");
            JsonObject code = slot == null ? null : "9".equals(slot) ? find(codes, "numero", slot)
                    : need(codes, "numero", slot, "ERREUR_INCONNUE", "METIER");
            String value = c.opt("code");
            if (value != null) {
                if (!value.matches("\\d{4}")) throw refuse("ERREUR_CODE_CLAVIER_CODE_FORMAT_INVALID", "METIER");
                JsonObject same = find(codes, "code", value);
                if (same != null && same != code) throw refuse("ERREUR_CODE_CLAVIER_CODE_DUPLICATED", "METIER");
            } else if (code == null) {
                throw refuse("ERREUR_CODE_CLAVIER_CODE_FORMAT_INVALID", "METIER");
            }
            if (code == null) {
                int numero = 0;
                for (JsonElement e : codes) numero = Math.max(numero, e.getAsJsonObject().get("numero").getAsInt() + 1);
                code = json("numero", slot != null ? 9 : numero);
                codes.add(code);
            }
            for (String field : new String[] {"code", "libelle", "avatarIcone", "avatarCouleur"}) {
                if (isSet(c.body, field)) code.add(field, c.get(field));
            }
            return json("demandeId", s.demand("TRAITE"), "numeroCodeClavier", code.get("numero"));
        });
        s.post("keyboards/delete", c -> {
            if (c.num("numero") == 0) throw refuse("ERREUR_CODE_CLAVIER_SUPPRESSION_CODE_0", "METIER");
            if (!BackendServer.remove(codes, "numero", c.str("numero"))) throw refuse("ERREUR_INCONNUE", "METIER");
            return json("demandeId", s.demand("TRAITE"), "numeroCodeClavier", c.num("numero"));
        });
        s.get("keyboards/status/{sessionId}/{pollingId}", c -> json("etatDemandeTelemaintenance", s.demandStatus(c.path("pollingId"))));

        JsonArray remotes = s.list("remotes");
        s.get("remotes/list/{sessionId}", c -> json("telecommandeList", remotes));
        s.post("remotes/save", c -> {
            JsonObject remote = need(remotes, "numeroEquipement", c.str("numeroEquipement"), "ERREUR_INCONNUE", "METIER");
            String label = c.opt("libelle");
            if (label != null) {
                if (label.length() > 20) throw refuse("ERREUR_TELECOMMANDE_TOO_LONG_LIBELLE", "METIER");
                JsonObject same = find(remotes, "libelle", label);
                if (same != null && same != remote) throw refuse("ERREUR_TELECOMMANDE_DUPLICATED_LIBELLE", "METIER");
            }
            for (String field : new String[] {"libelle", "avatarIcone", "avatarCouleur"}) remote.add(field, c.body.get(field));
            return null;
        });

        JsonArray secrets = s.list("securityCodes");
        s.get("consignes/codes/list/{sessionId}", c -> json("codeConfidentielList", secrets));
        s.post("consignes/codes/save", c -> {
            JsonObject given = c.obj("codeConfidentiel");
            BackendServer.remove(secrets, "typeCodeConfidentiel", given.get("typeCodeConfidentiel").getAsString());
            secrets.add(given);
            return null;
        });
    }

    private static void registerAbsences(BackendServer s) {
        JsonArray absences = s.list("absences");
        s.get("absence/list/{sessionId}", c -> {
            JsonArray typed = new JsonArray();
            for (JsonElement e : absences) typed.add(typed(e.getAsJsonObject()));
            return typed;
        });
        s.post("absence/save", c -> {
            long start = c.num("dateDebut");
            long end = c.num("dateFin");
            if (end <= start) throw refuse("ERREUR_INVALID_DATES_CONSIGNE", "METIER");
            JsonObject absence = isSet(c.body, "id") && c.num("id") > 0 ? need(absences, "id", c.str("id"), "ERREUR_INCONNUE", "METIER") : null;
            for (JsonElement e : absences) {
                JsonObject other = e.getAsJsonObject();
                if (other != absence && start < other.get("dateFin").getAsLong() && end > other.get("dateDebut").getAsLong()) {
                    throw refuse("ERREUR_OVERLAP_DATES_CONSIGNE", "METIER");
                }
            }
            if (absence == null) {
                absence = json("id", s.nextId());
                absences.add(absence);
            }
            absence.addProperty("dateDebut", start);
            absence.addProperty("dateFin", end);
            absence.addProperty("description", c.str("description"));
            return typed(absence);
        });
        s.post("absence/delete", c -> {
            if (!BackendServer.remove(absences, "id", c.str("id"))) throw refuse("ERREUR_CANT_DELETE_CONSIGNE", "METIER");
            return null;
        });
    }

    /** An absence with its type (ongoing, coming, past) from today's time. */
    private static JsonObject typed(JsonObject absence) {
        JsonObject copy = absence.deepCopy();
        long now = now();
        copy.addProperty("type", now > absence.get("dateFin").getAsLong() ? "PASSE"
                : now >= absence.get("dateDebut").getAsLong() ? "EN_COURS" : "A_VENIR");
        return copy;
    }
}

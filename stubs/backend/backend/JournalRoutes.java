// Stand-in for the product's back end (see BackendServer): event journal and its media, messages,
// notification rules (signo).
package backend;

import static backend.BackendServer.find;
import static backend.BackendServer.isSet;
import static backend.BackendServer.json;
import static backend.BackendServer.need;
import static backend.BackendServer.refuse;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class JournalRoutes {

    private static final int PAGE = 20;

    private JournalRoutes() {
    }

    static void register(BackendServer s) {
        JsonArray journal = s.list("journal");

        s.post("timeline", c -> {
            long from = c.body.has("startDate") ? c.num("startDate") : 0;
            long to = c.body.has("endDate") && c.num("endDate") > 0 ? c.num("endDate") : Long.MAX_VALUE;
            JsonObject avatar = c.arr("avatars").isEmpty() ? null : c.arr("avatars").get(0).getAsJsonObject();
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : journal) {
                JsonObject item = e.getAsJsonObject();
                long date = item.get("date").getAsLong();
                String type = item.get("typeTimeLineItem").getAsString();
                String kind = type.startsWith("DEFECT") ? "defectEnabled"
                        : type.contains("ALERT") || type.endsWith("_DETECTION") ? "alertEnabled" : "eventEnabled";
                if (date < from || date > to || !c.bool(kind)) continue;
                if (avatar != null && !(avatar.get("avatarIcon").equals(item.get("avatar"))
                        && avatar.get("avatarColor").equals(item.get("avatarColor")))) continue;
                found.add(item);
            }
            found.sort(Comparator.comparingLong((JsonObject i) -> i.get("date").getAsLong()).reversed());
            int index = c.body.has("index") ? (int) c.num("index") : 0;
            JsonArray items = new JsonArray();
            for (int i = Math.max(index, 0); i < Math.min(found.size(), index + PAGE); i++) items.add(found.get(i));
            String message = found.isEmpty() ? "NO_ITEM_TIMELINE" : index + PAGE >= found.size() ? "END_OF_STREAM" : null;
            return json("items", items, "message", message);
        });
        s.get("timeline/detail/{sessionId}/{itemId}", c -> {
            JsonObject item = need(journal, "id", c.path("itemId"), "ERREUR_INCONNUE", "METIER");
            if (!isSet(item, "detail")) return json("photos", new JsonArray(), "videos", new JsonArray(), "actions", new JsonArray());
            JsonObject detail = item.getAsJsonObject("detail").deepCopy();
            for (String kind : new String[] {"photos", "videos"}) {
                for (JsonElement m : detail.getAsJsonArray(kind)) {
                    m.getAsJsonObject().addProperty("url", s.baseUrl() + m.getAsJsonObject().get("url").getAsString());
                }
            }
            return detail;
        });
        // The journal's media (paths media/<id> in the seed), as plain pictures without a token.
        s.open("GET", "media/{name}", c -> new BackendServer.Raw("image/png",
                CameraRoutes.png(String.format("#%06X", c.path("name").hashCode() & 0xFFFFFF))));
        s.post("timeline/deletemedia", c -> {
            JsonObject item = need(journal, "id", c.str("idDossier"), "ERREUR_JOURNAL_DELETE_MEDIA", "METIER");
            JsonArray media = isSet(item, "detail") ? item.getAsJsonObject("detail")
                    .getAsJsonArray(c.str("mediaType").equals("PHOTO") ? "photos" : "videos") : new JsonArray();
            if (!BackendServer.remove(media, "id", c.str("idMedia"))) throw refuse("ERREUR_JOURNAL_DELETE_MEDIA", "METIER");
            return null;
        });

        JsonArray messages = s.list("messages");
        s.get("messages/list/{sessionId}/{startIndex}/{size}", c -> {
            List<JsonElement> sorted = new ArrayList<>(messages.asList());
            sorted.sort(Comparator.comparingLong((JsonElement m) -> m.getAsJsonObject().get("creationDate").getAsLong()).reversed());
            int from = Integer.parseInt(c.path("startIndex"));
            JsonArray page = new JsonArray();
            for (int i = from; i < Math.min(sorted.size(), from + Integer.parseInt(c.path("size"))); i++) page.add(sorted.get(i));
            return page;
        });
        s.get("messages/detail/{sessionId}/{messageId}/{origin}", c -> {
            JsonObject message = message(messages, c.path("messageId"), c.path("origin"));
            message.addProperty("read", true);
            return json("message", message.get("body"));
        });
        s.post("messages/delete", c -> {
            for (JsonElement e : c.arr("messages")) {
                JsonObject m = e.getAsJsonObject();
                messages.remove(message(messages, m.get("idMessage").getAsString(), m.get("originTable").getAsString()));
            }
            return null;
        });

        registerSigno(s);
    }

    private static JsonObject message(JsonArray messages, String id, String origin) {
        for (JsonElement e : messages) {
            JsonObject m = e.getAsJsonObject();
            if (m.get("idMessage").getAsString().equals(id) && m.get("originTable").getAsString().equals(origin)) return m;
        }
        throw refuse("ERREUR_MESSAGE_NOTIFICATION_EXPIRED", "METIER");
    }

    private static void registerSigno(BackendServer s) {
        JsonObject signo = s.obj("signo");
        s.get("signo/list/{sessionId}", c -> signo);

        s.post("signo/water/save", c -> {
            JsonObject rule = c.obj("notificationItem");
            if (rule.getAsJsonArray("phones").isEmpty() && rule.getAsJsonArray("mails").isEmpty()
                    && rule.getAsJsonArray("appareilsMobiles").isEmpty()) {
                throw refuse("ERREUR_NO_RECIPIENT_NOTIF_CONSO_EAU", "METIER");
            }
            return save(s, "waterNotifications", rule);
        });
        s.post("signo/temperature/save", c -> {
            JsonArray devices = new JsonArray();
            for (JsonElement e : c.arr("devices")) {
                JsonObject d = need(s.list("temperatureDevices"), "id", e.getAsJsonObject().get("id").getAsString(),
                        "ERREUR_DEVICE_REGLE_SIGNO", "METIER");
                devices.add(json("id", d.get("id"), "label", d.get("label"), "type", d.get("type"), "status", d.get("status"),
                        "favorite", d.get("favorite")));
            }
            if (devices.isEmpty()) throw refuse("ERREUR_LISTE_VIDE_REGLE_TEMPERATURE", "METIER");
            return save(s, "temperatureNotifications", json("id", c.body.get("id"), "periodDays", c.body.get("periodDays"),
                    "periodStartTime", c.body.get("periodStartTime"), "periodEndTime", c.body.get("periodEndTime"),
                    "phones", c.arr("phones"), "mails", c.arr("mails"), "appareilsMobiles", smartphones(s, c.arr("appareilsMobiles")),
                    "lowRule", c.body.get("lowRule"), "highRule", c.body.get("highRule"), "devices", devices));
        });
        s.post("signo/defect/save", c -> save(s, "defectNotifications", json("id", c.body.get("id"), "isActive", c.bool("isActive"),
                "phones", c.arr("phones"), "mails", c.arr("mails"), "appareilsMobiles", smartphones(s, c.arr("appareilsMobiles")))));
        s.post("signo/ip/save", c -> save(s, "ipLiaisonNotifications", json("id", c.body.get("id"),
                "phones", c.arr("phones"), "mails", c.arr("mails"), "appareilsMobiles", smartphones(s, c.arr("appareilsMobiles")),
                "notificationStatus", c.bool("active") ? "ACTIVE" : "INACTIVE")));
        s.post("signo/securityalert/save", c -> save(s, "securityNotifications", json("id", c.body.get("id"),
                "isActive", c.bool("active"), "appareilsMobiles", smartphones(s, c.arr("appareilsMobiles")))));
        s.post("signo/shutter/save", c -> {
            JsonObject old = find(signo.getAsJsonArray("shutterLiaisonNotifications"), "id", c.str("id"));
            return save(s, "shutterLiaisonNotifications", json("id", c.body.get("id"),
                    "phones", c.arr("phones"), "mails", c.arr("mails"), "appareilsMobiles", smartphones(s, c.arr("appareilsMobiles")),
                    "notificationStatus", c.bool("active") ? "ACTIVE" : "INACTIVE",
                    "notificationParameters", old != null ? old.get("notificationParameters") : new JsonArray()));
        });
        s.post("signo/inout/save", c -> {
            JsonObject notifications = isSet(c.body, "notifications") ? c.obj("notifications") : new JsonObject();
            JsonArray mobiles = isSet(notifications, "appareilsMobiles") ? notifications.getAsJsonArray("appareilsMobiles") : new JsonArray();
            return save(s, "inOutNotifications", json("id", c.body.get("id"), "device", c.body.get("device"),
                    "entryRule", subRule(s, c.body.get("entryRule")), "exitRule", subRule(s, c.body.get("exitRule")),
                    "notifications", json("phone", notifications.get("phone"), "email", notifications.get("email"),
                            "appareilsMobiles", smartphones(s, mobiles)),
                    "periodDays", c.body.get("periodDays"), "periodStartTime", c.body.get("periodStartTime"),
                    "periodEndTime", c.body.get("periodEndTime")));
        });

        s.post("signo/water/delete", c -> {
            JsonArray rules = signo.getAsJsonArray("waterNotifications");
            for (JsonElement id : c.arr("idWaterRules")) {
                JsonObject rule = need(rules, "id", id.getAsString(), "ERREUR_SUPPRESSION_REGLE_SIGNO", "METIER");
                if ("FROST_RISK".equals(rule.has("typeWaterNotification") ? rule.get("typeWaterNotification").getAsString() : null)) {
                    throw refuse("ERREUR_NOT_DELETE_NOTIFICATION_GEL", "METIER");
                }
                rules.remove(rule);
            }
            return null;
        });
        s.post("signo/temperature/delete", c -> {
            JsonArray rules = signo.getAsJsonArray("temperatureNotifications");
            for (JsonElement id : c.arr("idTemperatureRules")) {
                rules.remove(need(rules, "id", id.getAsString(), "ERREUR_SUPPRESSION_REGLE_SIGNO", "METIER"));
            }
            return null;
        });
        s.post("signo/inout/delete", c -> {
            JsonArray rules = signo.getAsJsonArray("inOutNotifications");
            for (JsonElement e : c.arr("idNotifications")) {
                JsonObject pair = e.getAsJsonObject();
                boolean removed = rules.asList().removeIf(r -> {
                    JsonObject rule = r.getAsJsonObject();
                    return isSet(rule, "entryRule") && isSet(rule, "exitRule")
                            && rule.getAsJsonObject("entryRule").get("id").equals(pair.get("idEntry"))
                            && rule.getAsJsonObject("exitRule").get("id").equals(pair.get("idExit"));
                });
                if (!removed) throw refuse("ERREUR_SUPPRESSION_REGLE_SIGNO", "METIER");
            }
            return null;
        });
    }

    /** Stores the rule under its id (a new one when the id is empty or not positive) and returns it. */
    private static JsonObject save(BackendServer s, String list, JsonObject rule) {
        JsonArray rules = s.obj("signo").getAsJsonArray(list);
        long id;
        try {
            id = Long.parseLong(rule.get("id").getAsString());
        } catch (RuntimeException e) {
            id = 0;
        }
        if (id <= 0) id = s.nextId();
        rule.addProperty("id", id);
        BackendServer.remove(rules, "id", String.valueOf(id));
        rules.add(rule);
        return rule;
    }

    /** An entry or exit rule, given a string id of its own when new. */
    private static JsonObject subRule(BackendServer s, JsonElement given) {
        JsonObject rule = given == null || given.isJsonNull() ? json("id", "0", "active", false) : given.getAsJsonObject().deepCopy();
        if (!isSet(rule, "id") || rule.get("id").getAsString().matches("0|-1|")) rule.addProperty("id", String.valueOf(s.nextId()));
        if (!isSet(rule, "active")) rule.addProperty("active", false);
        return rule;
    }

    /** The enrolled smartphones named by the device ids. */
    private static JsonArray smartphones(BackendServer s, JsonArray ids) {
        JsonArray phones = new JsonArray();
        for (JsonElement id : ids) {
            JsonObject phone = find(s.obj("signo").getAsJsonArray("mobilesEnroles"), "identifiantAppareil", id.getAsString());
            phones.add(phone != null ? phone : json("identifiantAppareil", id.getAsString(), "libelleUtilisateur", id.getAsString()));
        }
        return phones;
    }
}

// Stand-in for the product's back end (see BackendServer): token, login and session, password,
// contact and callback, push registration, sponsorship, avatars, tile order, residence, appointments, bills.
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

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for the account routes with no real back end behind them. Each request is answered
 * from the JSON state that BackendServer holds, and the change is written back into that state. No
 * mail, call, push message or payment system is reached.
 */
final class AccountRoutes {

    private AccountRoutes() {
    }

    static void register(BackendServer s) {
        JsonObject account = s.obj("account");
        // The seeded customer, and the other customers of the seed who log in on this phone (their own profile fields).
        JsonArray accounts = new JsonArray();
        accounts.add(account);
        if (s.db.has("otherAccounts")) accounts.addAll(s.list("otherAccounts"));
        Map<String, JsonObject> users = new HashMap<>();
        int[] failures = {0};

        s.open("POST", "token", c -> {
            if (!s.basicCredentials().equals(c.authorization) || !"client_credentials".equals(c.opt("grant_type"))) {
                throw BackendServer.error(401, "ERREUR_INCONNUE", "CONNECTION");
            }
            String token = s.newToken();
            s.tokens.add(token);
            return json("access_token", token);
        });

        s.open("POST", "connect", c -> {
            JsonObject user = find(accounts, "login", c.opt("login"));
            if (user == null || !user.get("password").getAsString().equals(c.opt("pwd"))) {
                failures[0]++;
                throw refuse("MAUVAISE_IDENTIFICATION_" + Math.min(failures[0], 3), "CONNECTION");
            }
            failures[0] = 0;
            String session = s.newToken();
            s.sessions.add(session);
            users.put(session, user);
            return loginResponse(s, session, user);
        });

        s.post("disconnect", c -> {
            s.sessions.remove(c.str("idSession"));
            return null;
        });

        s.post("password/check", c -> {
            checkPassword(users.get(c.str("idSession")), c.str("mdp"));
            return null;
        });

        s.post("password/update", c -> {
            checkPassword(users.get(c.str("idSession")), c.str("motDePasseActuel"));
            if (c.str("nouveauMotDePasse").equals(c.str("motDePasseActuel"))) throw refuse("ERREUR_CHANGEMENT_MDP", "METIER");
            users.get(c.str("idSession")).addProperty("password", c.str("nouveauMotDePasse"));
            s.obj("profile").addProperty("chgtMdpRequis", false);
            return null;
        });

        s.open("POST", "identification/retrieve", c -> {
            if (!account.get("lastname").getAsString().equalsIgnoreCase(c.str("lastname"))
                    || !account.get("email").getAsString().equalsIgnoreCase(c.str("email"))) {
                throw refuse("ERREUR_RECUPERATION_IDENTIFIANT", "METIER");
            }
            // The login is not mailed. The request is only appended to the sentLogins list of the
            // state.
            s.list("sentLogins").add(json("email", c.str("email"), "date", now()));
            return null;
        });

        s.open("POST", "callback", c -> {
            String number = c.obj("phone").has("number") ? c.obj("phone").get("number").getAsString() : "";
            if (!number.matches("\\d{6,15}")) throw refuse("ERREUR_NUMERO_TELEPHONE_INVALIDE", "METIER");
            JsonObject request = c.body.deepCopy();
            request.addProperty("received", now());
            // No call back is placed. The request is only stored with the time it was received.
            s.list("callbacks").add(request);
            return null;
        });

        s.post("push/register", c -> {
            JsonArray devices = s.list("pushDevices");
            BackendServer.remove(devices, "identifiantAppareilHexa", c.str("identifiantAppareilHexa"));
            devices.add(json("identifiantAppareilHexa", c.str("identifiantAppareilHexa"),
                    "plateformePushMobile", c.str("plateformePushMobile"), "pushId", c.str("pushId"), "activated", false));
            JsonArray mobiles = s.obj("signo").getAsJsonArray("mobilesEnroles");
            if (find(mobiles, "identifiantAppareil", c.str("identifiantAppareilHexa")) == null) {
                mobiles.add(json("identifiantAppareil", c.str("identifiantAppareilHexa"),
                        "libelleUtilisateur", c.str("plateformePushMobile")));
            }
            return null;
        });

        s.post("push/activation", c -> {
            need(s.list("pushDevices"), "pushId", c.str("pushId"), "ERREUR_INCONNUE", "METIER")
                    .addProperty("activated", c.bool("isActivated"));
            return null;
        });

        s.post("sponsoring/friend", c -> {
            if (!isSet(c.body, "name") || (!isSet(c.body, "email") && !isSet(c.body, "phone"))) {
                throw refuse("ERREUR_MAIL_INVALIDE", "METIER");
            }
            // No invitation is sent to the friend. The body is only kept in the sponsorships list.
            s.list("sponsorships").add(c.body.deepCopy());
            return null;
        });

        s.get("document/REGLEMENT_PARRAINAGE/{sessionId}", c -> pdf(s.db.get("sponsorshipRules").getAsString()));

        s.get("avatar/list/{sessionId}", c -> {
            JsonArray avatars = new JsonArray();
            for (JsonElement e : s.list("keyboardCodes")) avatars.add(avatar(e.getAsJsonObject(), "numero", "KEYBOARD"));
            for (JsonElement e : s.list("remotes")) avatars.add(avatar(e.getAsJsonObject(), "numeroEquipement", "REMOTE"));
            return avatars;
        });

        s.post("homepage/updateTileOrder", c -> {
            s.db.addProperty("tileOrder", c.str("tileOrder"));
            return null;
        });

        JsonObject residence = s.obj("residence");
        s.get("myhome/{sessionId}", c -> residence);
        s.post("myhome/gps", c -> {
            if (!isSet(c.body, "gpsX") || !isSet(c.body, "gpsY")) throw refuse("ERREUR_COORDONNEES_GPS", "METIER");
            residence.add("gpsX", c.get("gpsX"));
            residence.add("gpsY", c.get("gpsY"));
            residence.addProperty("lastDateGps", now());
            return null;
        });
        s.post("myhome/photo", c -> {
            // The photo bytes are not stored. Only the photo count and the upload date change.
            if (c.raw.length == 0) throw refuse("ERREUR_INCONNUE", "METIER");
            residence.addProperty("nbPhotos", residence.get("nbPhotos").getAsLong() + 1);
            residence.addProperty("lastDateUploadPhoto", now());
            return null;
        });

        registerAppointments(s, account);
        registerBills(s);
    }

    private static void checkPassword(JsonObject account, String password) {
        if (!account.get("password").getAsString().equals(password)) throw refuse("ERREUR_MDP_ERRONE", "METIER");
    }

    /** The seeded profile with the user's own fields, the session, and the counts and tile order taken from the state. */
    private static JsonObject loginResponse(BackendServer s, String session, JsonObject user) {
        JsonObject response = s.obj("profile").deepCopy();
        if (user.has("profile")) user.getAsJsonObject("profile").entrySet().forEach(e -> response.add(e.getKey(), e.getValue().deepCopy()));
        response.addProperty("idSession", session);
        response.addProperty("timeStamp", String.valueOf(now()));
        int unread = 0;
        for (JsonElement m : s.list("messages")) if (!m.getAsJsonObject().get("read").getAsBoolean()) unread++;
        int upcoming = 0;
        for (JsonElement a : s.list("absences")) if (a.getAsJsonObject().get("dateDebut").getAsLong() > now()) upcoming++;
        String[][] computed = {
            {"ORDRE_TUILE", s.db.get("tileOrder").getAsString()},
            {"NB_MSG_NON_LU", String.valueOf(unread)},
            {"NB_CODES_CLAVIER_ACTIFS", String.valueOf(s.list("keyboardCodes").size())},
            {"NB_TELECOMMANDES_ACTIVES", String.valueOf(s.list("remotes").size())},
            {"NB_CAMERAS_ACTIVES", String.valueOf(s.list("cameras").size())},
            {"NB_ABSENCES_PLANIFIEES", String.valueOf(upcoming)},
        };
        JsonArray parameters = response.getAsJsonArray("parameters");
        for (String[] pair : computed) {
            BackendServer.remove(parameters, "code", pair[0]);
            parameters.add(json("code", pair[0], "value", pair[1], "origine", "PARAMETRE"));
        }
        return response;
    }

    private static JsonObject avatar(JsonObject device, String idField, String type) {
        return json("deviceId", device.get(idField), "label", device.get("libelle"), "deviceType", type,
                "avatarIcon", device.get("avatarIcone"), "avatarColor", device.get("avatarCouleur"));
    }

    private static void registerAppointments(BackendServer s, JsonObject account) {
        JsonObject appointment = s.obj("appointment");
        ZoneId zone = ZoneId.of(s.obj("profile").getAsJsonArray("sites").get(0).getAsJsonObject().get("timeZone").getAsString());

        s.post("appointment/status", c -> json("statutPriseRendezVous", appointment.get("status"),
                "rendezVousMobile", appointment.get("booked")));

        s.get("appointment/hours/{sessionId}/{date}/MAIL", c -> {
            LocalDate day = Instant.ofEpochMilli(Long.parseLong(c.path("date"))).atZone(zone).toLocalDate();
            JsonArray slots = new JsonArray();
            if (day.getDayOfWeek().getValue() >= 6 || !day.isAfter(LocalDate.now(zone))) return slots;
            // The app reads an appointment's day in UTC (its date picker and its lists do).
                long dayStart = day.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
            for (JsonElement e : appointment.getAsJsonArray("slots")) {
                JsonObject slot = e.getAsJsonObject().deepCopy();
                slot.addProperty("id", day + "-" + slot.get("from").getAsString());
                slot.addProperty("appointmentDate", dayStart);
                slots.add(slot);
            }
            return slots;
        });

        s.post("appointment/save", c -> {
            appointment.add("booked", json("id", c.str("idPlanning"), "date", c.num("appointmentDate"),
                    "heureDebut", c.str("from"), "heureFin", c.str("to")));
            appointment.addProperty("status", "RENDEZ_VOUS_PRIS");
            return null;
        });

        s.post("appointment/cancel", c -> {
            if (!isSet(appointment, "booked")) throw refuse("ERREUR_ANNULATION_MISSION", "METIER");
            appointment.remove("booked");
            appointment.addProperty("status", "PRISE_RENDEZ_VOUS_REQUISE");
            return null;
        });

        // The app passes the login here (LoginBlockerRepositoryImpl), or a session; no appointment: empty body.
        s.open("GET", "appointment/installation/{sessionId}", c -> {
            String id = c.path("sessionId");
            if (!s.sessions.contains(id) && !account.get("login").getAsString().equals(id)) {
                throw BackendServer.error(403, "SESSION_EXPIREE", "CONNECTION");
            }
            return isSet(appointment, "installation") ? appointment.get("installation") : null;
        });
    }

    private static void registerBills(BackendServer s) {
        ZoneId zone = ZoneId.of(s.obj("profile").getAsJsonArray("sites").get(0).getAsJsonObject().get("timeZone").getAsString());
        s.get("invoices/list/{sessionId}/{year}", c -> {
            JsonArray bills = new JsonArray();
            for (JsonElement e : s.list("bills")) {
                long date = e.getAsJsonObject().get("date").getAsLong();
                // The app asks for year 0: every year.
                if (c.path("year").equals("0")
                        || String.valueOf(Instant.ofEpochMilli(date).atZone(zone).getYear()).equals(c.path("year"))) bills.add(e);
            }
            return bills;
        });
        s.get("invoices/view/{sessionId}/{billId}", c -> {
            JsonObject bill = need(s.list("bills"), "idInvoice", c.path("billId"), "ERREUR_EDITION", "METIER");
            if (!bill.get("pdfAvailable").getAsBoolean()) throw refuse("ERREUR_EDITION", "METIER");
            // The invoice document is built from the bill's own fields. No stored invoice file is
            // read.
            return pdf("Invoice " + bill.get("idInvoice").getAsString() + " - " + bill.get("libelle").getAsString()
                    + " - " + bill.get("amount").getAsString() + " EUR");
        });
    }

    /** A one-page PDF showing one line of text. */
    static BackendServer.Raw pdf(String text) {
        // The PDF holds only this one line of text. Brackets and backslashes are replaced by
        // spaces so that the PDF string literal stays well formed.
        String content = "BT /F1 14 Tf 50 780 Td (" + text.replaceAll("[()\\\\]", " ") + ") Tj ET";
        String[] objects = {
            "<</Type/Catalog/Pages 2 0 R>>",
            "<</Type/Pages/Kids[3 0 R]/Count 1>>",
            "<</Type/Page/Parent 2 0 R/MediaBox[0 0 595 842]/Contents 4 0 R/Resources<</Font<</F1 5 0 R>>>>>>",
            "<</Length " + content.length() + ">>stream\n" + content + "\nendstream",
            "<</Type/Font/Subtype/Type1/BaseFont/Helvetica>>",
        };
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer<</Size 6/Root 1 0 R>>\nstartxref\n").append(start).append("\n%%EOF\n");
        return new BackendServer.Raw("application/pdf", pdf.toString().getBytes(StandardCharsets.ISO_8859_1));
    }
}

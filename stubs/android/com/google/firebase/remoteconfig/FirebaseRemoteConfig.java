// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config): not served on Maven
// Central. It answers the default values the app registers from its XML, and a fetch activates the
// values published for the project: a properties file (key=value) that the setting eps.remoteconfig
// names, in place of the console; without the setting nothing is fetched.
package com.google.firebase.remoteconfig;

import android.content.res.Resources;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

import application.ApplicationBase;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> active = new HashMap<>();

    /**
     * Needs no initialised FirebaseApp, unlike Firebase, whose getInstance throws
     * IllegalStateException when the default app has not been initialised.
     */
    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /** Reads a defaults map ({@code <defaultsMap><entry><key/><value/></entry>...}) from an XML resource. */
    public Task<Void> setDefaultsAsync(int resourceId) {
        Resources resources = ApplicationBase.get().getResources();
        Map<String, String> values = new HashMap<>();
        try (XmlResourceParser parser = resources.getXml(resourceId)) {
            String tag = null;
            String key = null;
            String value = null;
            for (int event = parser.getEventType(); event != XmlResourceParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlResourceParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlResourceParser.TEXT) {
                    if ("key".equals(tag)) key = parser.getText();
                    else if ("value".equals(tag)) value = parser.getText();
                } else if (event == XmlResourceParser.END_TAG) {
                    if ("entry".equals(parser.getName()) && key != null && value != null) {
                        values.put(key, value);
                        key = null;
                        value = null;
                    }
                    tag = null;
                }
            }
        } catch (Exception e) {
            return Tasks.forException(new FirebaseRemoteConfigException("Defaults could not be read", e));
        }
        synchronized (defaults) {
            defaults.putAll(values);
        }
        return Tasks.forResult(null);
    }

    /** Fetches the published values and activates them; true when they differ from the active ones. */
    public Task<Boolean> fetchAndActivate() {
        String published = System.getProperty("eps.remoteconfig");
        if (published == null) return Tasks.forResult(false);
        Properties values = new Properties();
        try (Reader in = new FileReader(published)) {
            values.load(in);
        } catch (IOException e) {
            return Tasks.forException(new FirebaseRemoteConfigException("Fetch failed", e));
        }
        Map<String, String> fetched = new HashMap<>();
        for (String key : values.stringPropertyNames()) fetched.put(key, values.getProperty(key));
        synchronized (defaults) {
            boolean changed = !fetched.equals(active);
            active.clear();
            active.putAll(fetched);
            return Tasks.forResult(changed);
        }
    }

    public boolean getBoolean(String key) {
        String value = value(key);
        if (value == null) return false;
        return value.trim().toLowerCase(Locale.ROOT).matches("1|true|t|yes|y|on");
    }

    public long getLong(String key) {
        String value = value(key);
        if (value == null) return 0L;
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public String getString(String key) {
        String value = value(key);
        return value == null ? "" : value;
    }

    private String value(String key) {
        synchronized (defaults) {
            return active.containsKey(key) ? active.get(key) : defaults.get(key);
        }
    }
}

/*
 * Pairs a name with a map of string properties; the single-argument constructor leaves properties
 * null until it is assigned.
 */
package app.measurement2;

import java.util.HashMap;
import java.util.Map;

public final class StringMapHolder {
    public final String name;
    public Map<String, String> properties;

    public StringMapHolder(String str) {
        this.name = str;
    }

    public StringMapHolder(String str, HashMap map) {
        this.name = str;
        this.properties = map;
    }
}

// Stand-in for com.quaberex.api.Codec, the in-house video player's audio codec names: not served on
// Maven Central and missing from the tree; only the constants the app calls (ShaftPlayer takes them
// by name with valueOf, PlayerFragment compares them as strings).
package com.quaberex.api;

public enum Codec {
    AAC, G711, NoSound;

    public String getStringValue() {
        return name();
    }
}

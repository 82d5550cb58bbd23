// Stand-in for Firebase Remote Config's fetch handler (com.google.firebase:firebase-config): not
// served on Maven Central; only the fetch response type that the app's merged callback names.
package com.google.firebase.remoteconfig.internal;

public class ConfigFetchHandler {
    /** The outcome of one fetch. */
    public static class FetchResponse {
    }
}

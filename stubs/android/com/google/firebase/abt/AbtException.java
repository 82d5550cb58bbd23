// Stand-in for Firebase A/B Testing's exception (com.google.firebase:firebase-abt): not served on
// Maven Central; it goes with the Remote Config stand-in.
package com.google.firebase.abt;

public class AbtException extends Exception {
    public AbtException(String message) {
        super(message);
    }

    public AbtException(String message, Exception cause) {
        super(message, cause);
    }
}

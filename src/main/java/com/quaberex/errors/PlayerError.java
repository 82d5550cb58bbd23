/*
 * Maps player error text to a numeric code by finding a known phrase contained in the message,
 * falling back to the "others" code when none matches. The phrase table lives in one lazily
 * created instance returned by getInstace.
 */
package com.quaberex.errors;

import java.util.HashMap;
import java.util.Map;

public final class PlayerError {
    private static PlayerError instace;
    private Map<String, Integer> errorCodes;

    private PlayerError() {
        errorCodes = new HashMap<>();
        errorCodes.put("Could not establish the connection", -1);
        errorCodes.put("Timeout", -3);
        errorCodes.put("Could not read from resource", -11);
        errorCodes.put("Could not open resource for reading and writing", -12);
        errorCodes.put("Not Found", -21);
        errorCodes.put("Could not resolve server name", -22);
        errorCodes.put("Resource not found", -23);
        errorCodes.put("Could not establish connection to server", -22);
        errorCodes.put("Server sent bad data", -24);
        errorCodes.put("Secure connection setup failed", -25);
        errorCodes.put("others", -31);
    }

    public static PlayerError getInstace(){
        if(instace == null){
            instace = new PlayerError();
        }
        return instace;
    }
    /**
     * Matching is a case-sensitive substring test over a HashMap, whose iteration order is
     * unspecified, so a message holding two known phrases, such as "Timeout" and "Not Found", may
     * yield -3 or -21. A null error throws NullPointerException.
     */
    public int getErrorCode(String error){
        for (Map.Entry<String, Integer> entry: errorCodes.entrySet()) {
            if(error.contains(entry.getKey())) {
                return entry.getValue();
            }
        }
        return errorCodes.get("others");
    }
}

/*
 * Holds one finished request's id, status code, error, body and headers. When run, it passes all
 * five values unchanged to a ResponseCallback, so the whole result reaches the callback as a
 * single task on whichever thread executes it.
 */
package app.measurement2;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public final class ResponseDeliveryRunnable implements Runnable {
    public final ResponseCallback callback;

    public final int responseCode;

    public final Throwable error;

    public final byte[] body;

    public final String requestId;

    public final Map<String, List<String>> headers;

    public ResponseDeliveryRunnable(String requestId, ResponseCallback callback, int responseCode, IOException error, byte[] body,
                                    Map<String, List<String>> headers) {
        m8.n_2.i(callback);
        this.callback = callback;
        this.responseCode = responseCode;
        // The constructor only accepts an IOException, although the field is typed as a general
        // Throwable.
        this.error = error;
        this.body = body;
        this.requestId = requestId;
        this.headers = headers;
    }

    @Override
    public final void run() {
        // The request id goes first here, ahead of the code, error, body and headers.
        callback.onResponse(requestId, responseCode, error, body, headers);
    }
}

/*
 * WebSocket client whose open, message, close and error callbacks all do nothing, so Interphonie
 * learns connection state only by polling isOpen() before each send.
 */
package com.quaberex.interphonie;

import java.net.URI;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

public final class InterphonieWebSocketClient extends WebSocketClient {
    public InterphonieWebSocketClient(URI uri) {
        super(uri);
    }

    @Override
    public void onOpen(ServerHandshake handshake) {}

    @Override
    public void onMessage(String message) {}

    @Override
    public void onClose(int code, String reason, boolean remote) {}

    @Override
    public void onError(Exception ex) {}
}

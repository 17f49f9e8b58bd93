// Stand-in for the B4A runtime's WebSocket client; it hands on to Java-WebSocket and raises
// <eventName>_connected, <eventName>_closed(reason) and <eventName>_textmessage(text) on the main thread.
package anywheresoftware.b4a.objects;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;

import anywheresoftware.b4a.BA;

public class WebSocketWrapper {
    private BA ba;
    private String eventName;
    private WebSocketClient client;

    public void Initialize(BA ba, String eventName) {
        this.ba = ba;
        this.eventName = eventName.toLowerCase(BA.cul);
    }

    public void Connect(String url) {
        client = new WebSocketClient(URI.create(url)) {
            public void onOpen(ServerHandshake handshake) {
                raise("_connected");
            }

            public void onMessage(String message) {
                raise("_textmessage", message);
            }

            public void onClose(int code, String reason, boolean remote) {
                raise("_closed", reason);
            }

            public void onError(Exception e) {
                BA.LogInfo("WebSocket error: " + e);
            }
        };
        client.connect();
    }

    private void raise(String event, Object... params) {
        ba.raiseEventFromDifferentThread(this, null, 0, eventName + event, false, params);
    }

    public boolean getConnected() {
        return client != null && client.isOpen();
    }

    public void SendText(String text) {
        client.send(text);
    }
}

// Stand-in for the B4A runtime's MqttAsyncClientWrapper: an MQTT client handed on to Eclipse Paho,
// raising <eventname>_connected, _messagearrived and _disconnected on the main thread.
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.BA;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

public class MqttAsyncClientWrapper {
    private BA ba;
    private String eventName;
    private MqttAsyncClient client;

    public MqttAsyncClientWrapper() {
    }

    public void Initialize(BA ba, String eventName, String serverURI, String clientId) throws MqttException {
        this.ba = ba;
        this.eventName = eventName.toLowerCase(BA.cul);
        client = new MqttAsyncClient(serverURI, clientId, new MemoryPersistence());
        client.setCallback(new MqttCallback() {
            public void connectionLost(Throwable cause) {
                raise("_disconnected");
            }

            public void messageArrived(String topic, MqttMessage message) {
                raise("_messagearrived", topic, message.getPayload());
            }

            public void deliveryComplete(IMqttDeliveryToken token) {
            }
        });
    }

    public void Connect2(Object options) throws MqttException {
        client.connect((MqttConnectOptions) options, null, new IMqttActionListener() {
            public void onSuccess(IMqttToken token) {
                raise("_connected", true);
            }

            public void onFailure(IMqttToken token, Throwable e) {
                raise("_connected", false);
            }
        });
    }

    public void Subscribe(String topic, int qos) throws MqttException {
        client.subscribe(topic, qos);
    }

    public void Close() throws MqttException {
        if (client == null)
            return;
        if (client.isConnected())
            client.disconnect().waitForCompletion();
        client.close();
    }

    private void raise(String event, Object... params) {
        ba.raiseEventFromDifferentThread(this, null, 0, eventName + event, false, params);
    }

    public static class MqttConnectOptionsWrapper {
        private MqttConnectOptions options;

        public MqttConnectOptionsWrapper() {
        }

        public void Initialize(String user, String password) {
            options = new MqttConnectOptions();
            if (user.length() > 0)
                options.setUserName(user);
            if (password.length() > 0)
                options.setPassword(password.toCharArray());
        }

        public void SetLastWill(String topic, byte[] payload, int qos, boolean retained) {
            options.setWill(topic, payload, qos, retained);
        }

        public Object getObject() {
            return options;
        }
    }
}

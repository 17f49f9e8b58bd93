/*
 * Robolectric tests for the but activity's setup screen: a shared link fills the link field, the
 * first button opens the WiFi settings, and the save button either sends the WiFi name, password
 * and link as one GET request or refuses with a toast. A local HTTP server is made the JVM-wide
 * plain-HTTP proxy once per class, so any request the activity makes is queued in server.requests
 * and can be read back. Each test builds a fresh activity through start, after setting
 * starter._sharedlink and, where needed, the SSID that the WifiManager reports.
 */
package ac3b.Optimus;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.util.concurrent.TimeUnit;

import http.HttpStandIn;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class ButTest {
    static HttpStandIn server;
    final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws Exception {
        // The server object is shared by every test in the class and is only stopped in
        // stopServer.
        server = new HttpStandIn(0);
        // With these two properties set, plain HTTP connections go to the local server as
        // absolute-URL requests, which is why the expected request line carries the full target
        // URL.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + server.port());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /**
     * The shared link must be stored before the activity is built, because b1 shows the activity
     * reading it while it starts. Idling the main looper for one second lets work the activity
     * posts during startup run before the test looks at it.
     */
    static but start(String sharedLink) {
        starter._sharedlink = sharedLink;
        but b = Robolectric.buildActivity(but.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return b;
    }

    /**
     * Sets the SSID that the Robolectric WifiManager reports as the current connection; the save
     * button is only accepted on "PanicB".
     */
    void onNetwork(String ssid) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
    }

    static void fill(but b, String ssid, String pass, String user) {
        b._edittextb2.getObject().setText(ssid);
        b._edittextb3.getObject().setText(pass);
        b._edittextb4.getObject().setText(user);
    }

    @Test
    public void b1_showsTheSharedIlinkLink() {
        // Only the link whose host is the ilink one is copied into the field; the other host
        // leaves it empty.
        assertEquals("http://ilink.service.example/Ab1.html", start("http://ilink.service.example/Ab1.html")._edittextb4.getText());
        assertEquals("", start("http://webapp.service.example/Ab1.html")._edittextb4.getText());
    }

    @Test
    public void b2_opensTheWifiSettings() {
        start("")._buttonb1.getObject().performClick();
        Intent i = shadowOf(app).getNextStartedActivity();
        assertEquals("android.settings.WIFI_SETTINGS", i.getAction());
        // The masked check passes as long as NEW_TASK is among the flags, whatever other flags the
        // intent carries.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, i.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Test
    public void b3_sendsTheSettingsToTheButton() throws Exception {
        onNetwork("PanicB");
        but b = start("");
        fill(b, "Casa Wifi", "clave 1", "http://device-portal.example:85/ilink42=.html");
        // Clearing first means the poll below can only return the request made by this click.
        server.requests.clear();
        b._buttonb2.getObject().performClick();
        // The request is made off the main thread, so poll waits up to five seconds. The asserted
        // line shows spaces encoded as "+", the host of the typed link turned into
        // "device-portal-example" without its port, and "ilink42" taken from the part before "=".
        assertEquals("GET http://192.168.4.1/Configs?Gssdi=Casa+Wifi&Gssidpass=clave+1&Gmqttip=device-portal-example&User=ilink42&Button1=Guardar+datos",
                server.requests.poll(5, TimeUnit.SECONDS));
        Dialog progress = ShadowDialog.getLatestDialog();
        assertEquals("Configurando....", shadowOf((ProgressDialog) progress).getMessage().toString());
        // The progress dialog is still up after 1900 ms and gone by 2000 ms, so it closes about
        // two seconds after the click, and the ready toast follows it.
        ShadowLooper.idleMainLooper(1900, TimeUnit.MILLISECONDS);
        assertTrue(progress.isShowing());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertFalse(progress.isShowing());
        assertEquals("Listo, desconecte el dispositivo de la energia y vuelva a conectarlo", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void b3_refusesOffPanicBAndWithoutParameters() {
        onNetwork("Casa");
        but b = start("");
        fill(b, "Casa Wifi", "clave 1", "");
        // Off the "PanicB" network, the network toast is shown even though the fields are filled.
        b._buttonb2.getObject().performClick();
        assertEquals("Conéctese a la red Wifi PanicB con la contraseña 12345678 y apague los datos móviles de su teléfono", ShadowToast.getTextOfLatestToast());
        fill(b, "", "", "");
        b._buttonb2.getObject().performClick();
        assertEquals("Escriba los parámetros y luego dele clic en Guardar", ShadowToast.getTextOfLatestToast());
        // Neither refused click may reach the server.
        assertTrue(server.requests.isEmpty());
    }
}

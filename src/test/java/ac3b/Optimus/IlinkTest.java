/*
 * Drives the ilink activity end to end in Robolectric against an HttpStandIn server, which
 * receives all HTTP traffic through the proxy system properties. Each test first fills the static
 * starter fields with one user, then builds the activity; answer and tap press buttons of the
 * modal boxes from a background thread that posts the clicks to the main looper. The checks read
 * the request line the server recorded, the clipboard, the intents started, files under the app's
 * files folder and the latest toast. The server and the starter fields are static, so one test's
 * settings carry into the next unless it resets them.
 */
package ac3b.Optimus;

import static android.content.DialogInterface.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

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

@RunWith(RobolectricTestRunner.class)
public class IlinkTest {
    /**
     * Shared by every test and started once; tests clear its requests queue before the request
     * they check and set status to force failures.
     */
    static HttpStandIn server;
    /**
     * B64 is the Base64 of the user code, key and phone joined in that order, as set in start:
     * ab123 + K123456789 + 0991234567.
     */
    static final String PHONE = "0991234567", B64 = b64("ab123K1234567890991234567");
    /**
     * Matches any 21-character key made of seven groups: a capital A to Y, a small a to y, then a
     * digit 0 to 8.
     */
    static final String KEY21 = "([A-Y][a-y][0-8]){7}";

    @BeforeClass
    public static void startServer() throws Exception {
        server = new HttpStandIn(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + server.port());
    }

    @AfterClass
    public static void stopServer() {
        // Clears the proxy settings so later test classes in the same JVM do not send their
        // traffic to a stopped server.
        server.stop();
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    static String b64(String s) {
        return Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8));
    }

    /** Presses the given buttons of the next boxes that show, one box each (they are modal). */
    static void answer(int... buttons) {
        // Takes the box showing before the action, so a box that is already open is not pressed by
        // mistake.
        Dialog first = ShadowDialog.getLatestDialog();
        new Thread(() -> {
            Dialog last = first;
            for (int b : buttons) {
                // Polls every 10 ms, up to about 1000 tries (roughly 10 s) per button, for a box
                // newer than the last one pressed, so each button answers a different box.
                for (int i = 0; ; i++) {
                    Dialog d = ShadowDialog.getLatestDialog();
                    if (d != last && d != null && d.isShowing()) {
                        last = d;
                        // Views must be touched on the main thread, so the click is posted there
                        // and runs when the test idles the main looper.
                        new Handler(Looper.getMainLooper()).post(() -> ((AlertDialog) d).getButton(b).performClick());
                        break;
                    }
                    // On timeout, the failure is thrown on the main looper, so it surfaces in the
                    // test thread when that looper is next idled.
                    if (i == 1000) {
                        new Handler(Looper.getMainLooper()).post(() -> { throw new AssertionError("no box"); });
                        return;
                    }
                    try { Thread.sleep(10); } catch (InterruptedException e) { return; }
                }
            }
        }).start();
    }

    /** Starts ilink for user ab123 and answers the opening box. */
    static ilink start(String installer, int button) {
        // The activity reads these fields while it is created, as the text fields checked in i1
        // show, so they must be set before the build.
        starter._usercode = "ab123"; starter._userkey = "K123456789"; starter._userphone = PHONE;
        starter._userdata = "Ana Quito"; starter._installerid = installer; starter._keysuffix = "SUF";
        // Started before the build, because the opening box appears during setup; the idle below
        // then runs the posted click.
        answer(button);
        ilink a = Robolectric.buildActivity(ilink.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return a;
    }

    static void tap(View v, int... buttons) {
        // The watcher starts before the click, so it records the box showing now and waits for the
        // ones the click opens.
        answer(buttons);
        v.performClick();
    }

    /** Idles the main looper until the toast shows (the job ends on another thread). */
    static void awaitToast(String text) throws InterruptedException {
        // Polls for up to 500 x 10 ms, idling the main looper each time, so toasts posted there by
        // the job that runs on another thread get shown.
        for (int i = 0; i < 500 && !text.equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    static Intent lastStarted() {
        Intent i, last = null;
        // Drains the queue of started activities and keeps the newest, so intents from earlier
        // steps do not leak into later checks; it returns null if none was started.
        while ((i = shadowOf(app()).getNextStartedActivity()) != null)
            last = i;
        return last;
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static File userFile() {
        return new File(app().getFilesDir(), "ab123/" + PHONE + ".txt");
    }

    static String clip() {
        return ((ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    /**
     * The share URL the activity is expected to open: the phone with its country prefix, then a
     * fixed message text followed by the link.
     */
    static String whatsapp(String phone, String link) {
        return "https://api.whatsapp.com/send?phone=" + phone + "&text=_Use el siguiente link para acceder a la WebAPP, añadalo a su teléfono como un acceso directo:_\n\n" + link;
    }

    /** Taps Activar, answers "Si" and waits for the job. */
    static void activate(ilink a) throws Exception {
        // Cleared so that the next poll returns the request made by this activation.
        server.requests.clear();
        tap(a._button1.getObject(), BUTTON_POSITIVE);
        awaitToast("Código copiado en portapapeles, compartalo solo con el usuario autorizado");
    }

    @Test
    public void i1_choosesTheSystemAndCountsTheServices() throws Exception {
        // Yes chooses the ilink server and shows label5, No chooses the webapp server and hides
        // it, and the service count comes from the user's files.
        ilink a = start("1", BUTTON_POSITIVE);
        assertEquals("http://ilink.service.example:85/", ilink._serverurl);
        assertEquals(View.VISIBLE, a._label5.getObject().getVisibility());
        assertEquals("ab123 K123456789 " + PHONE, a._edittext1.getText() + " " + a._edittext2.getText() + " " + a._edittext3.getText());
        assertEquals("Servicios activos: 0", a._button3.getText());
        // Files.writeString does not create folders, so this relies on the start above having made
        // the ab123 folder; one file there gives a count of 1.
        Files.writeString(userFile().toPath(), "x");
        a = start("1", BUTTON_NEGATIVE);
        assertEquals("http://webapp.service.example:85/", ilink._serverurl);
        assertEquals(View.INVISIBLE, a._label5.getObject().getVisibility());
        assertEquals("Servicios activos: 1 (CLICK PARA VER)", a._button3.getText());
        // The neutral answer leaves for the us screen instead of staying.
        start("1", BUTTON_NEUTRAL);
        assertEquals(us.class.getName(), lastStarted().getComponent().getClassName());
    }

    @Test
    public void i2_activatesOnTheIlinkServer() throws Exception {
        ilink a = start("1", BUTTON_POSITIVE);
        activate(a);
        String got = server.requests.poll(5, TimeUnit.SECONDS);
        // The request line is GET, the server URL, @@, a 21-character key, the Base64 of code, key
        // and phone, then .html.
        assertTrue(got, Pattern.matches("GET http://ilink\\.service\\.example:85/@@" + KEY21 + Pattern.quote(B64) + "\\.html", got));
        // The shared link is the request URL without GET, without the @ marks and without the :85
        // port.
        String link = got.substring(4).replace("@", "").replace(":85", "");
        assertEquals(link, clip());
        assertEquals(link, starter._sharedlink);
        // The phone 0991234567 is sent as +593991234567: the leading 0 is dropped and 593 is put
        // in front.
        assertEquals(whatsapp("+593991234567", link), lastStarted().getDataString());
        assertEquals("Ana Quito", Files.readString(userFile().toPath()));
        assertEquals("Servicios activos: 1 (CLICK PARA VER)", a._button3.getText());
        assertTrue(a._labux.getObject().isEnabled());
    }

    @Test
    public void i2_webappAndInstallerKey() throws Exception {
        starter._sharedlink = "before";
        // Installer 48774 with No, that is the webapp server, which changes the key and the scheme
        // of the link.
        ilink a = start("48774", BUTTON_NEGATIVE);
        a._edittext3.getObject().setText("3001234567");
        activate(a);
        String got = server.requests.poll(5, TimeUnit.SECONDS);
        String b64 = b64("ab123K1234567893001234567");
        // With this installer, the key is three full groups, then a capital and a small letter,
        // then the key suffix SUF from starter.
        assertTrue(got, Pattern.matches("GET http://webapp\\.service\\.example:85/@@([A-Y][a-y][0-8]){3}[A-Y][a-y]SUF" + Pattern.quote(b64) + "\\.html", got));
        // Here the link uses https, unlike the http link of the ilink server.
        String link = got.substring(4).replace("@", "").replace(":85", "").replace("http:", "https:");
        assertEquals(link, clip());
        // A webapp activation leaves the stored shared link untouched.
        assertEquals("before", starter._sharedlink);
        // The 10-digit phone 3001234567 keeps all its digits and gets the prefix 57, so it is sent
        // as +573001234567.
        assertEquals(whatsapp("+573001234567", link), lastStarted().getDataString());
        assertTrue(new File(app().getFilesDir(), "ab123/3001234567.txt").exists());
    }

    @Test
    public void i2i3_refusalsAndFailures() throws Exception {
        ilink a = start("1", BUTTON_POSITIVE);
        // A code of four characters fails the length check at once, with a toast and no box.
        a._edittext1.getObject().setText("ab12");
        a._button1.getObject().performClick();
        assertEquals("Faltan datos, verifique la cantidad de dígitos en cada campo", ShadowToast.getTextOfLatestToast());
        a._edittext1.getObject().setText("ab123");
        // Answering No to the confirmation aborts before any request is made.
        tap(a._button1.getObject(), BUTTON_NEGATIVE);
        assertEquals("Proceso abortado", ShadowToast.getTextOfLatestToast());
        a._edittext3.getObject().setText("099");
        a._button2.getObject().performClick();
        assertEquals("Solo agregue el # del usuario correctamente, verifique la cantidad de dígitos en cada campo", ShadowToast.getTextOfLatestToast());
        a._edittext3.getObject().setText(PHONE);
        // The server answers 500, so both jobs end with their failure toasts; the finally block
        // restores 200, because the server is shared by later tests.
        server.status = 500;
        try {
            tap(a._button1.getObject(), BUTTON_POSITIVE);
            awaitToast("El Servicio no ha sido activado. intente nuevamente");
            tap(a._button2.getObject(), BUTTON_POSITIVE);
            awaitToast("El Servicio no ha sido desactivado. intente nuevamente");
        } finally {
            server.status = 200;
        }
        // A failed activation leaves no user file behind.
        assertFalse(userFile().exists());
        // After the neutral answer, the activity refuses to activate and asks the user to pick the
        // user again.
        a = start("1", BUTTON_NEUTRAL);
        tap(a._button1.getObject(), BUTTON_POSITIVE);
        assertEquals("Vaya atras y vuelva a seleccionar el usuario", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void i3_deactivates() throws Exception {
        userFile().getParentFile().mkdirs();
        Files.writeString(userFile().toPath(), "Ana Quito");
        ilink a = start("1", BUTTON_POSITIVE);
        assertEquals("Servicios activos: 1 (CLICK PARA VER)", a._button3.getText());
        server.requests.clear();
        tap(a._button2.getObject(), BUTTON_POSITIVE);
        awaitToast("....Servicio desactivado exitósamente (a)");
        // Deactivation sends the Base64 of the phone alone, followed by a fixed tail, and deletes
        // the user file.
        assertEquals("GET http://ilink.service.example:85/@@" + b64(PHONE) + "rrrrrrrrrrrrrrrrrrzz.html", server.requests.poll(5, TimeUnit.SECONDS));
        assertFalse(userFile().exists());
        assertEquals("Servicios activos: 0", a._button3.getText());
    }

    @Test
    public void i4_listsTheServices() {
        start("1", BUTTON_POSITIVE)._button3.getObject().performClick();
        assertEquals(links.class.getName(), lastStarted().getComponent().getClassName());
    }

    @Test
    public void i5_opensTheWifiButtonSetUp() {
        tap(start("1", BUTTON_POSITIVE)._label5.getObject(), BUTTON_POSITIVE);
        assertEquals(but.class.getName(), lastStarted().getComponent().getClassName());
    }

    @Test
    public void i6_addsTheLastLinkAndOpensTheDevicePage() throws Exception {
        ilink a = start("1", BUTTON_POSITIVE);
        activate(a);
        // The link is kept from the activation request, because deactivating does not remove it
        // from the activity.
        String link = server.requests.poll(5, TimeUnit.SECONDS).substring(4).replace("@", "").replace(":85", "");
        tap(a._button2.getObject(), BUTTON_POSITIVE);
        awaitToast("....Servicio desactivado exitósamente (a)");
        server.requests.clear();
        // Drains the intents from activation, so the check below sees only the one started by
        // labux.
        lastStarted();
        // Two boxes in turn: Yes to the first, neutral to the second.
        tap(a._labux.getObject(), BUTTON_POSITIVE, BUTTON_NEUTRAL);
        assertEquals("Agregado a dispositivos monitoreables", ShadowToast.getTextOfLatestToast());
        // Appends one line to datos.txt: the link and &, a space, the phone, a space, the user
        // data and a newline.
        assertEquals(link + "& " + PHONE + " Ana Quito\n", Files.readString(new File(app().getFilesDir(), "datos.txt").toPath()));
        Intent view = lastStarted();
        assertEquals(Intent.ACTION_VIEW + " http://192.168.4.1", view.getAction() + " " + view.getDataString());
        // The same answers a second time give the refusal toast.
        tap(a._labux.getObject(), BUTTON_POSITIVE, BUTTON_NEUTRAL);
        assertEquals("No agregado a dispositivos monitoreables", ShadowToast.getTextOfLatestToast());
        // Adding a device sends no HTTP request.
        assertTrue(server.requests.isEmpty());
    }
}

/*
 * Robolectric tests drive the bon screen through its buttons and label7, while a ConsoleServer on
 * port 81 receives its WebSocket messages and sends console replies. open sets the starter globals
 * the screen reads, builds the activity, waits until it connects and takes the status message it
 * sends. sent reads the next message the server got. tap, yes and command answer the confirmation
 * box a click opens and check what follows. Toasts are the screen's only feedback, so most checks
 * read the latest toast or the toast count.
 */
package ac3b.Optimus;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.java_websocket.WebSocket;
import org.json.JSONObject;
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

import anywheresoftware.b4a.objects.TextViewWrapper;
import consoles.ConsoleServer;

/** bon, the console screen: commands over the WebSocket to the console server stand-in, or by SMS. */
@RunWith(RobolectricTestRunner.class)
public class BonTest {
    private static final String P = "AB1234500";           // errortext + maplabel + "00"
    private static final String WAIT = "Espere....";
    /**
     * All tests share one server, so its received queue and its connections carry over from test
     * to test, and open has to reset them.
     */
    private static ConsoleServer server;
    private String status;                                  // what the server got on connecting
    private String question;                                // the last box's message

    @BeforeClass
    public static void startServer() throws Exception {
        // The server is launched once for the whole class and stopped after the last test.
        server = ConsoleServer.launch(81);
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop(1000);
    }

    /** Opens bon as its opener leaves it, on a fresh connection to the server. */
    private bon open(String photopath) throws Exception {
        // bon._wsh is static, so a connection from an earlier test can still be open. The server
        // closes it and the test waits for the loss toast, so the new activity starts on a
        // connection of its own.
        if (bon._wsh != null && bon._wsh._ws != null && bon._wsh._ws.getConnected()) {
            for (WebSocket c : server.getConnections())
                c.close();
            waitFor(() -> "Conexión perdida".equals(ShadowToast.getTextOfLatestToast()));
        }
        // Old messages are dropped so that sent() reads only what this screen sends.
        server.received.clear();
        starter._maplabel = "12345";
        starter._errortext = "AB";
        // photopath is the paging users' list. "" means there is none, and "7;8" gives a sync text
        // ending in "7;8>>xx".
        starter._photopath = photopath;
        bon b = Robolectric.buildActivity(bon.class).setup().get();
        waitFor(() -> "Conectado".equals(ShadowToast.getTextOfLatestToast()));
        // The first message after connecting is "status" + P + "con", which gives
        // "statusAB1234500con".
        status = sent();
        return b;
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 250 rounds of 20 ms each, about five seconds. Each round idles the main looper, so
        // toasts posted by WebSocket events are shown before the condition is checked.
        for (int i = 0; i < 250; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean())
                return;
            Thread.sleep(20);
        }
        fail("timed out");
    }

    /** The message of the next Device_Message the server got. */
    private static String sent() throws Exception {
        // The poll waits up to five seconds, and a null result means the screen sent nothing.
        String text = server.received.poll(5, TimeUnit.SECONDS);
        assertNotNull("the server got nothing", text);
        JSONObject o = new JSONObject(text);
        assertEquals("Device_Message", o.getString("event"));
        // Only the message inside params is returned, so callers compare the bare command text.
        return o.getJSONObject("params").getString("message");
    }

    /** Taps the view and answers the box it opens with the given button. */
    private void tap(View v, int button) {
        // The answer is queued before the click. When it runs, it takes the latest dialog (the one
        // the click opened), saves its message in question and presses the given button.
        new Handler(Looper.getMainLooper()).post(() -> {
            AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
            question = shadowOf(d).getMessage().toString();
            d.getButton(button).performClick();
        });
        v.performClick();
    }

    private void yes(View v, String expectedQuestion) {
        tap(v, AlertDialog.BUTTON_POSITIVE);
        assertEquals(expectedQuestion, question);
    }

    private void command(View v, String expectedQuestion, String expectedText, String expectedToast) throws Exception {
        yes(v, expectedQuestion);
        assertEquals(expectedText, sent());
        assertEquals(expectedToast, ShadowToast.getTextOfLatestToast());
    }

    private static void type(TextViewWrapper<?> field, String text) {
        field.getObject().setText(text);
    }

    @Test
    public void connectsAndReportsItsStatus() throws Exception {
        bon b = open("");
        assertEquals("status" + P + "con", status);
        // The label shows the console id 1234500 (maplabel plus "00") followed by errortext AB.
        assertEquals("Consola: x:1234500_AB", b._imageview15.getText());
        assertEquals("bon", starter._laststate);
    }

    @Test
    public void reportsALostConnectionAndReconnectsOnTheGuachiTick() throws Exception {
        bon b = open("7;8");
        for (WebSocket c : server.getConnections())
            c.close();
        waitFor(() -> "Conexión perdida".equals(ShadowToast.getTextOfLatestToast()));
        // While disconnected, the sync still asks its question but sends nothing and reports that
        // there is no web connection.
        yes(b._label7.getObject(), "Desea Sincronizar los usuarios perifoneadores con la consola?");
        assertEquals("No hay conexión via Web con la consola en este momento", ShadowToast.getTextOfLatestToast());
        // Ten seconds of looper time let the screen's reconnect timer fire, and the new connection
        // sends its status again.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        waitFor(() -> "Conectado".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("status" + P + "con", sent());
    }

    @Test
    public void changesTheConsoleIdAfterSi() throws Exception {
        bon b = open("");
        type(b._edittext1, "1234567");
        // A command text is P, the code, the value and "$$", here "AB1234500" + "cid" + "1234567"
        // + "$$".
        command(b._button1.getObject(), "Desea cambiar el id de esta consola?", P + "cid1234567$$", WAIT);
    }

    @Test
    public void everyOtherCommandSendsItsText() throws Exception {
        bon b = open("7;8");
        type(b._edittext2, "90");
        // The 90 seconds typed become 90000 in the text.
        command(b._button2.getObject(), "Desea cambiar el tiempo de sirena de la consola?", P + "ts90000$$", WAIT);
        type(b._edittext3, "Casa");
        type(b._edittext4, "WPA2");
        type(b._edittext5, "clave1");
        command(b._button3.getObject(), "Desea cambiar la red Wifi actual de la consola?", P + "rwfCasa;WPA2;clave1$$", WAIT);
        type(b._edittext6, "5512345678");
        command(b._button4.getObject(), "Desea cambiar el número de la simcard del Vecta Plus?", P + "tcr5512345678$$", WAIT);
        type(b._edittext7, "123456");
        command(b._button5.getObject(), "Desea cambiar el código de seguridad de la consola?", P + "ctr123456$$", WAIT);
        String siren = "Desea modificar el status de la Sirena de Perifneo?";
        type(b._edittext10, "SIRVIRON");
        // The siren switch texts carry no code and no "$$", and each direction has its own toast.
        command(b._button6.getObject(), siren, P + "SIRVIRON", "Espere....poniendo a ON");
        type(b._edittext10, "SIRVIROFF");
        command(b._button6.getObject(), siren, P + "SIRVIROFF", "Espere....Poniend a OFF");
        type(b._edittext10, "VOLX5");
        // What is typed in edittext10 picks the command. SIRVIRON and SIRVIROFF switch the siren,
        // VOLX5 sets the volume with a ">>" ending, and any other text names a wifi network to
        // delete.
        command(b._button6.getObject(), "Desea modificar el volumen de reproducción de perifoneo de la consola?", P + "VOLX5>>", WAIT);
        type(b._edittext10, "Oficina");
        command(b._button6.getObject(), "Desea borrar la red Wifi Indicada?", P + "ewfOficina$$", WAIT);
        yes(b._label7.getObject(), "Desea Sincronizar los usuarios perifoneadores con la consola?");
        assertEquals(P + "pettrwesfono7;8>>xx", sent());
        // Once a sync has been sent, label7 is disabled.
        assertFalse(b._label7.getObject().isEnabled());
        // With "1" as the list, label7 asks to remove the sync but sends the same code with "1".
        b = open("1");
        yes(b._label7.getObject(), "Desea Eliminar la sincronización de perifoneadores con la consola?");
        assertEquals(P + "pettrwesfono1>>xx", sent());
    }

    @Test
    public void invalidInputsAreToldAndNothingIsSent() throws Exception {
        bon b = open("");
        type(b._edittext4, "WPA2");
        type(b._edittext5, "clave1");
        // Each value sits just outside its rule: a 6-digit id, 181 and 0 seconds against 1–180, a
        // 5-digit phone and password, and an empty network name.
        invalid(b._edittext1, "123456", b._button1.getObject(), "El id debe contener 7 digitos");
        invalid(b._edittext2, "181", b._button2.getObject(), "Seleccione tiempos entre 1 y 180 segundos.");
        invalid(b._edittext2, "0", b._button2.getObject(), "Seleccione tiempos entre 1 y 180 segundos.");
        invalid(b._edittext3, "vecta", b._button3.getObject(), "Faltan campos por rellenar");
        invalid(b._edittext6, "55123", b._button4.getObject(), "El número debe contener 10 dígitos sin espacios");
        invalid(b._edittext7, "12345", b._button5.getObject(), "La contraseña debe contener 6 digitos");
        invalid(b._edittext10, "", b._button6.getObject(), "Escriba primero el nombre de la red a borrar, antes de enviar");
        int toasts = ShadowToast.shownToastCount();
        b._label7.getObject().performClick();                // no paging list yet: told twice
        assertEquals(toasts + 2, ShadowToast.shownToastCount());
        assertEquals("Verifique primero los perifoneadores dando clic en Ver Notificables, sección usuarios", ShadowToast.getTextOfLatestToast());
        type(b._edittext1, "9999999");                      // not this console's id: nothing at all
        b._button1.getObject().performClick();
        type(b._edittext7, "123456");                       // "Cancelar"
        tap(b._button5.getObject(), AlertDialog.BUTTON_NEGATIVE);
        type(b._edittext8, "5512345678");                   // a number but no prefix: nothing
        b._button5.getObject().performClick();
        // The last three actions show no toast, and the server gets nothing within 300 ms.
        assertEquals(toasts + 2, ShadowToast.shownToastCount());
        assertNull(server.received.poll(300, TimeUnit.MILLISECONDS));
    }

    private static void invalid(TextViewWrapper<?> field, String text, View button, String toast) {
        type(field, text);
        button.performClick();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withANumberAndPrefixCommandsGoBySms() throws Exception {
        bon b = open("");
        type(b._edittext8, "5512345678");
        type(b._edittext9, "PIN");
        type(b._edittext1, "1234567");
        // With a number in edittext8 and a prefix in edittext9, commands leave by SMS. The body is
        // code, prefix and value, with no P and no "$$", so "cid" + "PIN" + "1234567".
        sms(b, b._button1.getObject(), "cidPIN1234567");
        assertEquals("Pegue y envie el comando desde el campo de texto en la APP de mensajeria.....", ShadowToast.getTextOfLatestToast());
        type(b._edittext2, "90");
        sms(b, b._button2.getObject(), "tsPIN90000");
        type(b._edittext3, "Casa");
        type(b._edittext4, "WPA2");
        type(b._edittext5, "clave1");
        sms(b, b._button3.getObject(), "rwfPINCasa;WPA2;clave1");
        type(b._edittext6, "5598765432");
        sms(b, b._button4.getObject(), "tcrPIN5598765432");
        type(b._edittext7, "123456");
        sms(b, b._button5.getObject(), "ctrPIN123456");
        type(b._edittext10, "SIRVIRON");
        // Siren and volume bodies are the prefix plus the typed text, with no code.
        sms(b, b._button6.getObject(), "PINSIRVIRON");
        type(b._edittext10, "VOLX5");
        sms(b, b._button6.getObject(), "PINVOLX5");
        type(b._edittext10, "Oficina");
        sms(b, b._button6.getObject(), "ewfPINOficina");
        // Nothing went over the WebSocket while the SMS route was used.
        assertNull(server.received.poll(300, TimeUnit.MILLISECONDS));
    }

    private void sms(bon b, View v, String body) {
        tap(v, AlertDialog.BUTTON_POSITIVE);
        // Each SMS is checked on both paths: the body on the clipboard, and an sms: intent to the
        // number with the body in sms_body.
        ClipboardManager cm = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class);
        assertEquals(body, cm.getPrimaryClip().getItemAt(0).getText().toString());
        Intent i = shadowOf(b).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("sms:5512345678", i.getDataString());
        assertEquals(body, i.getStringExtra("sms_body"));
    }

    @Test
    public void repliesClearTheirFieldAndToastOnce() throws Exception {
        bon b = open("7;8");
        int toasts = ShadowToast.shownToastCount();
        reply(b, "R1", "Nuevo id ha sido asignado", b._edittext1);
        server.send("[" + P + "R1]");                       // the same reply again: no second toast
        reply(b, "R2", "Tiempo de Sirena modificado", b._edittext2);
        reply(b, "R3", "Wifi configurada", b._edittext3, b._edittext4, b._edittext5);
        reply(b, "R4", "# Configurado", b._edittext6);
        reply(b, "R5", "Código de seguridad guardado", b._edittext7);
        reply(b, "R7", "Red Eliminada", b._edittext10);
        reply(b, "R9", "Volumen Modificado", b._edittext10);
        reply(b, "RARON", "Sirena Virtual activada", b._edittext10);
        reply(b, "RPE1", "Solicitud ejecutada corréctamente");
        reply(b, "RAROFF", "Sirena virtual desactivada", b._edittext10);
        // Ten distinct replies give ten toasts, and the repeated R1 adds none.
        assertEquals(toasts + 10, ShadowToast.shownToastCount());
        // After these replies the paging list in photopath is empty.
        assertEquals("", starter._photopath);
    }

    /** The server sends the console's reply; its toast shows and its fields are cleared. */
    private static void reply(bon b, String code, String toast, TextViewWrapper<?>... cleared) throws Exception {
        // Every field is set to "x" first, so a cleared field reads "" while the untouched ones
        // keep their value.
        for (TextViewWrapper<?> f : new TextViewWrapper<?>[]{b._edittext1, b._edittext2, b._edittext3, b._edittext4,
                b._edittext5, b._edittext6, b._edittext7, b._edittext10})
            type(f, "x");
        // Replies arrive as "[" + P + code + "]", for example "[AB1234500R1]".
        server.send("[" + P + code + "]");
        waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
        for (TextViewWrapper<?> f : cleared)
            assertEquals(code, "", f.getText());
    }

    @Test
    public void lastPagingReplyStartsTheCoolDown() throws Exception {
        bon b = open("7;8");
        server.send("[" + P + "R6Juan 10:30x25wper]");
        // The R6 reply fills edittext11 with the last paging user and time.
        waitFor(() -> "Último peri: Juan 10:30".equals(b._edittext11.getText()));
        // The same reply turns the console label's background green.
        assertEquals(Color.GREEN, ((ColorDrawable) b._imageview15.getObject().getBackground()).getColor());
        type(b._edittext1, "1234567");
        b._button1.getObject().performClick();
        // During the cool-down a command is refused with a toast and no confirmation box.
        assertEquals("Espere unos segundos antes de enviar este comando....", ShadowToast.getTextOfLatestToast());
        // Thirty seconds of looper time end the cool-down, and the same command then goes through.
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        assertEquals("Puede enviar el comando ahora", ShadowToast.getTextOfLatestToast());
        command(b._button1.getObject(), "Desea cambiar el id de esta consola?", P + "cid1234567$$", WAIT);
    }
}

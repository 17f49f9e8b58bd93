/*
 * Robolectric tests for the doli activity, which keeps a list of registered links with
 * descriptions, saves them to datos.txt and marks devices online from MQTT monitor messages.
 * Helpers register links through the link field, description field and save button, read the list
 * rows back as text and select rows by performing item clicks. MQTT messages are injected through
 * doli.processBA as if they came from the client's own thread. The static doli._monitor is shared
 * by all tests, so the test that swaps it restores the original afterwards.
 */
package ac3b.Optimus;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.widget.ListView;

import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.randomaccessfile.B4XSerializator;
import anywheresoftware.b4j.objects.MqttAsyncClientWrapper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DoliTest {
    /**
     * The file-name parts of these links, "PUMP77AB" and "GATE12CD", are the ids that the monitor
     * messages use to mark a row online.
     */
    static final String PUMP = "http://ilink.example/app/PUMP77AB.html", GATE = "http://ilink.example/app/GATE12CD.html";
    /**
     * Text appended to the WhatsApp send URL after the phone number.
     */
    static final String WA = "&text=Cordial saludo, por favor revise la conexión del botón WiFi, si cambió recientemente la contraseña del Internet, asegúrese de actualizarla, si requiere soporte contáctenos por este medio";
    /**
     * Kept so that a test can drive the lifecycle, such as pause, after start.
     */
    ActivityController<doli> controller;

    private doli start() {
        controller = Robolectric.buildActivity(doli.class).setup();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        return controller.get();
    }

    private void register(doli d, String link, String description) {
        d._ilin.getObject().setText(link);
        d._descripcion.getObject().setText(description);
        d._guarda.getObject().performClick();
    }

    /**
     * Rows keep registration order, so position 0 is the pump and position 1 is the gate.
     */
    private doli startWithTwo() {
        doli d = start();
        register(d, PUMP, "0991234567 Bomba pozo");
        register(d, GATE, "3001234567 Porton");
        return d;
    }

    /**
     * Each row label is the description, nine spaces and then OFFLINE or the online marker.
     */
    private java.util.List<String> rows(doli d) {
        ArrayList<String> r = new ArrayList<>();
        for (int i = 0; i < d._lstdoli.getSize(); i++)
            r.add(String.valueOf(d._lstdoli.GetItem(i)));
        return r;
    }

    private void select(doli d, int position) {
        ListView lv = d._lstdoli.getObject();
        // The adapter's view for the position is passed so that the click goes through the
        // ListView's normal item-click path.
        lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, position);
    }

    private void tap(android.view.View v, String expectedToast) {
        v.performClick();
        assertEquals(expectedToast, ShadowToast.getTextOfLatestToast());
    }

    /**
     * Registered links persist here, one line per device in the form "link& description".
     */
    private File datos() {
        return new File(RuntimeEnvironment.getApplication().getFilesDir(), "datos.txt");
    }

    private String read(File f) throws Exception {
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }

    /** The MQTT client hands its message to doli's process BA from its own thread. */
    private void arrive(Object payload) {
        // The first argument is the topic and the second the payload serialized with
        // B4XSerializator. Idling afterwards lets the raised event run on the main looper before
        // the test checks the rows.
        doli.processBA.raiseEventFromDifferentThread(doli._monitor, null, 0, "monitor_messagearrived", false,
                new Object[]{"visualtixcz", new B4XSerializator().ConvertObjectToBytes(payload)});
        ShadowLooper.idleMainLooper();
    }

    /**
     * Matches whole messages only, in the logs written under the B4A tag.
     */
    private static boolean logged(String text) {
        return ShadowLog.getLogsForTag("B4A").stream().anyMatch(l -> text.equals(l.msg));
    }

    /**
     * The monitor only handles a B4A List of ids; a bare string gets logged instead, as the online
     * test shows.
     */
    private static List ids(String... ids) {
        List l = new List();
        l.Initialize();
        for (String s : ids)
            l.Add(s);
        return l;
    }

    @Test
    public void registersANewLinkInDatosAndRejectsDuplicateAndBadLinks() throws Exception {
        doli d = start();
        register(d, PUMP, "0991234567 Bomba pozo");
        assertEquals("Registro agregado exitósamente", ShadowToast.getTextOfLatestToast());
        // The file holds exactly one line for the new link, with a trailing newline.
        assertEquals(PUMP + "& 0991234567 Bomba pozo\n", read(datos()));
        assertEquals(Arrays.asList("0991234567 Bomba pozo         OFFLINE"), rows(d));
        // A successful save clears the link field.
        assertEquals("", d._ilin.getText());

        register(d, PUMP, "otra");
        assertEquals("El Link ya existe.", ShadowToast.getTextOfLatestToast());
        // This http link is refused while the longer one was accepted, so length is part of the
        // check.
        register(d, "http://short.example/x", "corto");
        assertEquals("El Link no es válido.", ShadowToast.getTextOfLatestToast());
        // A link of the same length with an ftp scheme is refused too.
        register(d, "ftp://ilink.example/app/PUMP77AB.html", "ftp");
        assertEquals("El Link no es válido.", ShadowToast.getTextOfLatestToast());
        // Neither the duplicate nor the refused links touched the file or the list.
        assertEquals(PUMP + "& 0991234567 Bomba pozo\n", read(datos()));
        assertEquals(1, rows(d).size());
    }

    @Test
    public void selectingARowShowsItsDescriptionInRedWhenOffline() {
        doli d = startWithTwo();
        // The link field is given text first to show that selecting a row clears it.
        d._ilin.getObject().setText("algo");
        select(d, 1);
        assertEquals("3001234567 Porton", d._descripcion.getText());
        assertEquals("", d._ilin.getText());
        // Red marks an OFFLINE row; an online row shows black, as in the monitor test.
        assertEquals(Color.RED, d._descripcion.getObject().getCurrentTextColor());
    }

    @Test
    public void deletesTheSelectedRowOnlyWithItsLinkAndTheYesAnswer() throws Exception {
        doli d = startWithTwo();
        select(d, 0);
        // Deleting needs the selected row's link pasted into the link field; without it only this
        // toast appears.
        tap(d._elimina.getObject(), "Pegue en el campo Link WebAPP el Link correspondiente a este dispositivo para poder eliminarlo");

        d._ilin.getObject().setText(PUMP);
        // Answering the confirmation with the neutral button leaves both rows in place.
        answer(AlertDialog.BUTTON_NEUTRAL);
        d._elimina.getObject().performClick();
        assertEquals(2, rows(d).size());

        // The answer is queued before the click and runs while the confirmation is showing, so the
        // row checks right after performClick see the result.
        answer(AlertDialog.BUTTON_POSITIVE);
        d._elimina.getObject().performClick();
        assertEquals("Desea eliminar el registro de este dispositivo?, si lo hace no podrá monitorear su estado ONLINE",
                shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        assertEquals(Arrays.asList("3001234567 Porton         OFFLINE"), rows(d));
        // The file is rewritten with only the remaining gate line.
        assertEquals(GATE + "& 3001234567 Porton\n", read(datos()));

        select(d, 0);
        d._ilin.getObject().setText(GATE);
        answer(AlertDialog.BUTTON_POSITIVE);
        d._elimina.getObject().performClick();
        assertTrue(rows(d).isEmpty());
        // Deleting the last row removes datos.txt altogether rather than leaving it empty.
        assertFalse(datos().exists());
    }

    /**
     * Posts a press of the given button on the latest dialog to the main looper, to run when that
     * dialog is up.
     */
    private void answer(int button) {
        new Handler(Looper.getMainLooper()).post(() ->
                ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick());
    }

    @Test
    public void callsTheOwnerOfAnOfflineDevice() {
        doli d = startWithTwo();
        // An empty description counts as no device selected.
        d._descripcion.getObject().setText("");
        tap(d._imageview1.getObject(), "Seleccione un dispositivo de la lista");
        select(d, 0);
        d._imageview1.getObject().performClick();
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("android.intent.action.CALL", call.getAction());
        // The number comes from the start of the description: "0991234567 Bomba pozo" gives
        // "tel:0991234567".
        assertEquals("tel:0991234567", call.getDataString());

        d._descripcion.getObject().setText("Bomba del pozo 099");
        // A description that does not start with the phone number is refused.
        tap(d._imageview1.getObject(), "Edite la Descripción correctamente, primero el #telefónico seguido de la descripción");

        arrive(ids("PUMP77AB"));
        select(d, 0);
        // Once the pump is marked online, calling is refused for it.
        tap(d._imageview1.getObject(), "No disponible para equipo en Línea");
    }

    @Test
    public void writesToTheOwnerOnWhatsApp() {
        doli d = startWithTwo();
        select(d, 0);
        d._imageview2.getObject().performClick();
        Intent w = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, w.getAction());
        // The number is changed before it goes into the URL: "0991234567" loses its leading 0 and
        // becomes "+593991234567", while "3001234567" becomes "+573001234567".
        assertEquals("https://api.whatsapp.com/send?phone=+593991234567" + WA, w.getDataString());
        select(d, 1);
        d._imageview2.getObject().performClick();
        assertEquals("https://api.whatsapp.com/send?phone=+573001234567" + WA,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());

        d._descripcion.getObject().setText("");
        tap(d._imageview2.getObject(), "Seleccione un dispositivo de la lista");
        // A number placed after the text is refused, as in the call test.
        d._descripcion.getObject().setText("Porton 3001234567");
        tap(d._imageview2.getObject(), "Edite la Descripción correctamente, primero el #telefónico seguido de la descripción");
        arrive(ids("GATE12CD"));
        select(d, 1);
        tap(d._imageview2.getObject(), "No disponible para equipo en Línea");
    }

    @Test
    public void showsTheOwnerOfALink() {
        doli d = start();
        // The message shows the last ten characters of the decoded tail: "xyz0987654321" gives
        // "0987654321".
        String tail = Base64.encodeToString("xyz0987654321".getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        d._ilin.getObject().setText("http://ilink.example/app/" + tail + ".html");
        d._imageview3.getObject().performClick();
        AlertDialog box = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("0987654321", shadowOf(box).getMessage().toString());
        assertEquals("Este Ilink pertenece al usuario:", shadowOf(box).getTitle().toString());

        d._ilin.getObject().setText("http://ilink.example/app/A1.html");
        d._imageview3.getObject().performClick();
        // With a tail this short, no new dialog appears, and the exception from taking the
        // substring is written to the log instead.
        assertSame(box, ShadowDialog.getLatestDialog());
        assertTrue(logged("java.lang.StringIndexOutOfBoundsException: begin -17, end 3, length 3"));
    }

    @Test
    public void monitorMessagesMarkListedDevicesOnline() {
        doli d = startWithTwo();
        // Only ids that match a registered link change a row; "OTHER" has no row and is ignored.
        arrive(ids("PUMP77AB", "OTHER"));
        assertEquals(Arrays.asList("0991234567 Bomba pozo         ((--- ONLINE ---))", "3001234567 Porton         OFFLINE"), rows(d));
        select(d, 0);
        assertEquals(Color.BLACK, d._descripcion.getObject().getCurrentTextColor());

        arrive("PUMP77AB");
        // A payload that is not a List is logged and leaves the online mark already set.
        assertTrue(logged("Unexpected message content on topic visualtixcz"));
        assertEquals("0991234567 Bomba pozo         ((--- ONLINE ---))", rows(d).get(0));
    }

    @Test
    public void createLogsTheConnectFailureAndUserClosedPauseClosesTheClient() {
        doli d = startWithTwo();
        // Creating the activity tries to connect, and the refusal of the broker URI is logged
        // without stopping the activity, which still lists both rows.
        assertTrue(logged("java.lang.IllegalArgumentException: missing scheme in broker URI: 47086"));
        assertEquals(2, rows(d).size());
        boolean[] closed = {false};
        MqttAsyncClientWrapper client = doli._monitor;
        // An anonymous client that only records Close is put in place of the shared static one so
        // that the test can see whether pause closes it.
        doli._monitor = new MqttAsyncClientWrapper() {
            @Override
            public void Close() {
                closed[0] = true;
            }
        };
        // Calling finish before pause is what makes the pause report UserClosed = true, the case
        // in which the client gets closed.
        d.finish();
        controller.pause();
        // Restores the shared client so that later tests do not use the recording one.
        doli._monitor = client;
        assertTrue(closed[0]);
        assertTrue(logged("** Activity (doli) Pause, UserClosed = true **"));
    }
}

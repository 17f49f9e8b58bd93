/*
 * Robolectric tests for the fly activity, which turns its buttons into text commands for an alarm
 * and sends them by SMS. A command is the stored password followed by a path such as "/dato/on/",
 * and it is only built when the alarm number has ten digits and the password is not empty.
 * assertSends checks the three results of an accepted command: the command in the clipboard, a
 * toast telling the user to paste it, and an sms: VIEW intent carrying the command as its body.
 * assertRejects checks that exactly one toast appears and nothing is started. The alarm
 * credentials come from starter._accountid and starter._accountkey, which start sets before each
 * activity is built.
 */
package ac3b.Optimus;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.view.View;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import anywheresoftware.b4a.objects.EditTextWrapper;

@RunWith(RobolectricTestRunner.class)
public class FlyTest {
    /**
     * Ten-digit alarm number and password shared by the tests; "123456789" is used as a nine-digit
     * number that fails the check.
     */
    static final String NUM = "1234567890", KEY = "clave";
    static final String GUARD = "Ingrese arriba el número de la alarma y contraseña correctamente";
    static final String BAD_FIELD = "ingrese datos validos en el campo de texto antes de enviar";
    final Application app = RuntimeEnvironment.getApplication();

    /**
     * Returns fly.mostCurrent, the instance the activity registered while being created, rather
     * than the controller's object.
     */
    fly start(String id, String key) {
        starter._accountid = id;
        starter._accountkey = key;
        Robolectric.buildActivity(fly.class).setup();
        ShadowLooper.idleMainLooper();
        return fly.mostCurrent;
    }

    /**
     * Buttons are looked up by resource name in the package's id table, so the test needs only the
     * names.
     */
    View view(fly f, String id) {
        return f.findViewById(app.getResources().getIdentifier(id, "id", "ac3b.Optimus"));
    }

    static void type(EditTextWrapper e, String text) {
        e.getObject().setText(text);
    }

    void assertSends(fly f, String button, String body) {
        view(f, button).performClick();
        ClipboardManager cm = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The button name is the assertion message, so a failure inside a loop shows which button
        // it was.
        assertEquals(button, body, cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Pegue y envie el comando desde el campo de texto en la APP de mensajeria.....",
                ShadowToast.getTextOfLatestToast());
        // Popping the next started activity also clears it, so the next assertSends sees only its
        // own intent.
        Intent i = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("sms:" + NUM, i.getDataString());
        assertEquals(body, i.getStringExtra("sms_body"));
    }

    void assertRejects(fly f, String button, String toast) {
        int shown = ShadowToast.shownToastCount();
        view(f, button).performClick();
        // Exactly one new toast must appear, which rules out a second toast or none at all.
        assertEquals(button, shown + 1, ShadowToast.shownToastCount());
        assertEquals(button, toast, ShadowToast.getTextOfLatestToast());
        assertNull(button, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void createFillsTheAlarmCredentials() {
        // Set to non-empty values first so that the test can see that creating the activity resets
        // them to "".
        starter._laststate = "x";
        starter._logincode = "x";
        fly f = start(NUM, KEY);
        assertEquals(NUM, f._edittext60.getText());
        assertEquals(KEY, f._edittext70.getText());
        assertEquals("", starter._laststate);
        assertEquals("", starter._logincode);
    }

    @Test
    public void fixedCommandsSendTheirSms() {
        fly f = start(NUM, KEY);
        String[][] jobs = {{"button36", "/dato/on/"}, {"button71", "/dato/off/"}, {"button38", "/tcon/on/"},
                {"button3", "/tcon/off/"}, {"button39", "/pedir/notificables"}, {"button2", "/mast/on/"},
                {"button37", "/line/on/"}};
        for (String[] j : jobs)
            assertSends(f, j[0], KEY + j[1]);
    }

    @Test
    public void sirenTimeSendsSeconds() {
        fly f = start(NUM, KEY);
        // 180 seconds is accepted, while 181 and -1 are refused in fieldRulesRejectWithTheirToast.
        type(f._edittext61, "180");
        assertSends(f, "button33", "clave/time/180/");
    }

    @Test
    public void wifiSlotSendsNetworkSlotAndPassword() {
        fly f = start(NUM, KEY);
        type(f._edittext62, "casa");
        type(f._edittext63, "3");
        type(f._edittext64, "secreto");
        // The command puts the network name, slot and password in the form "name/slot*password=":
        // "casa", "3", "secreto" gives "clave/wifi/casa/3*secreto=".
        assertSends(f, "button34", "clave/wifi/casa/3*secreto=");
    }

    @Test
    public void wifiByNameSendsTheName() {
        fly f = start(NUM, KEY);
        type(f._edittext65, "oficina");
        assertSends(f, "button35", "clave/wifi/oficina");
    }

    @Test
    public void deleteUserSendsTheNumber() {
        fly f = start(NUM, KEY);
        type(f._edittext68, "0987654321");
        assertSends(f, "button43", "clave/borra/0987654321/");
    }

    @Test
    public void everyCommandNeedsTenDigitNumberAndPassword() {
        String[] buttons = {"button33", "button34", "button35", "button36", "button71", "button38", "button3",
                "button39", "button2", "button37", "button41", "button43"};
        fly f = start("123456789", KEY);
        for (String b : buttons)
            assertRejects(f, b, GUARD);
        f = start(NUM, "");
        for (String b : buttons)
            assertRejects(f, b, GUARD);
    }

    @Test
    public void fieldRulesRejectWithTheirToast() {
        fly f = start(NUM, KEY);
        for (String s : new String[] {"", "181", "-1"}) {
            type(f._edittext61, s);
            assertRejects(f, "button33", BAD_FIELD);
        }
        // Each row leaves one field empty or uses slot 0 or 4, and each one is refused; slot 3 is
        // accepted elsewhere.
        String[][] wifi = {{"", "1", "p"}, {"casa", "", "p"}, {"casa", "1", ""}, {"casa", "0", "p"}, {"casa", "4", "p"}};
        for (String[] w : wifi) {
            type(f._edittext62, w[0]);
            type(f._edittext63, w[1]);
            type(f._edittext64, w[2]);
            assertRejects(f, "button34", "ingrese datos validos en los 3 campos de texto antes de enviar");
        }
        // An empty name and "alcom" in either case are refused for the by-name command.
        for (String s : new String[] {"", "alcom", "Alcom"}) {
            type(f._edittext65, s);
            assertRejects(f, "button35", BAD_FIELD);
        }
        // A nine-digit number is refused when deleting a user.
        for (String s : new String[] {"", "123456789"}) {
            type(f._edittext68, s);
            assertRejects(f, "button43", BAD_FIELD);
        }
        // The add-user command needs both fields and has its own two-field toast.
        for (String[] u : new String[][] {{"", "1122334455"}, {"Juan", ""}}) {
            type(f._edittext66, u[0]);
            type(f._edittext67, u[1]);
            assertRejects(f, "button41", "ingrese datos validos en los 2 campos de texto antes de enviar");
        }
        // Seconds that are not a number: the sub's own catch logs it, nothing is shown or sent.
        type(f._edittext61, "diez");
        // Counting toasts before the click shows that no toast at all appears for a non-numeric
        // value.
        int shown = ShadowToast.shownToastCount();
        view(f, "button33").performClick();
        assertEquals(shown, ShadowToast.shownToastCount());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void addUserRejectsEveryName() {
        fly f = start(NUM, KEY);
        // The phone is typed with spaces, and both names are then refused with the name toast.
        type(f._edittext67, "11 2233 4455");
        for (String name : new String[] {"Juan", "Maria Perez"}) {
            type(f._edittext66, name);
            assertRejects(f, "button41", "Edite correctamente el nombre antes de Enviar");
        }
    }

    @Test
    public void button44OpensPr() {
        fly f = start(NUM, KEY);
        view(f, "button44").performClick();
        assertEquals(pr.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void incomingSmsNeverReachesTheBlankNamedSub() {
        fly f = start(NUM, KEY);
        int receivers = 0;
        for (ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers())
            if (w.getIntentFilter().hasAction(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)) {
                assertEquals(-727379969, w.getIntentFilter().getPriority());
                receivers++;
            }
        assertEquals(1, receivers);
        // SMS-DELIVER from 1234567890 (the alarm's number), body "ALARMA OK".
        Intent sms = new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
                .putExtra("pdus", new Object[] {hex("00040A81214365870900005210102143000009416650DA0C829E4B")})
                .putExtra("format", "3gpp");
        // Sent as an ordered broadcast, which is how the system delivers SMS_RECEIVED, and the
        // two-second idle gives the receiver and any timer work time to run.
        app.sendOrderedBroadcast(sms, null);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals("", f._edittext69.getText());
        assertEquals("", fly.messageBody);
        assertFalse(fly.resetTimer.getEnabled());
    }

    /**
     * Turns each pair of hex digits into one byte: "0A" gives 10, and "81" gives -127 after the
     * cast to byte. With an odd length, the last digit is ignored because of the division by two.
     */
    static byte[] hex(String s) {
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < b.length; i++)
            b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        return b;
    }
}

/*
 * Tests the main screen in Robolectric. Setup creates two folders, and a one-second tick builds
 * the menu and shows the compatibility box. The tests cover the location permission path, the
 * offer made for a nearby Optimus Wi-Fi network, menu tiles that set starter fields and open
 * screens, links to the browser and settings, and the stop of the starter service on pause.
 * Location is granted before each test unless a test denies it.
 */
package ac3b.Optimus;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.view.View;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept so that a test can move the same activity through later lifecycle steps, such as pause.
     */
    private ActivityController<main> controller;

    @Before
    public void grantLocation() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    private main start() {
        controller = Robolectric.buildActivity(main.class).setup();
        // Runs the tasks posted so far without moving the clock, so timed work still waits for
        // tick.
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    private void tick() {
        // Moves the clock one second, which lets the delayed task that builds the menu run.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    private String title(Object dialog) {
        return shadowOf((AlertDialog) dialog).getTitle().toString();
    }

    @Test
    public void startsLikeAndroidThenTheTickLoadsTheMenu() {
        // Leaves the all-files-access app op at its default, not granted, before startup.
        app.getSystemService(AppOpsManager.class).setMode("android:manage_external_storage", Process.myUid(), app.getPackageName(), AppOpsManager.MODE_DEFAULT);
        main m = start();
        assertEquals(View.VISIBLE, m._imageview1.getObject().getVisibility());
        assertTrue(new File(app.getFilesDir(), "Carga Alcom").isDirectory());
        assertTrue(new File(app.getFilesDir(), "APPCOM").isDirectory());
        // The menu tiles do not exist until the tick, so the wrapper is still empty here;
        // getObject would throw.
        assertNull(m._imageview2.getObjectOrNull());
        tick();
        assertTrue(m._imageview2.getObject().isShown());
        // label50 stays hidden because frame.txt is absent; the links test creates that file and
        // sees it shown.
        assertFalse(m._label50.getObject().isShown());
        assertEquals("Ajuste para compatibilidad con APP OPTIMUS", title(ShadowDialog.getLatestDialog()));
    }

    @Test
    public void withoutLocationTheScreenAsksForItAndStillBuildsTheMenu() {
        app.getSystemService(AppOpsManager.class).setMode("android:manage_external_storage", Process.myUid(), app.getPackageName(), AppOpsManager.MODE_DEFAULT);
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        main m = start();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(m).getLastRequestedPermission().requestedPermissions[0]);
        // The test delivers the answer itself, with -1 being PackageManager.PERMISSION_DENIED.
        m.onRequestPermissionsResult(1, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{-1});
        ShadowLooper.idleMainLooper();
        tick();
        View label3 = m._label3.getObject();
        View root = (View) label3.getParent();
        assertTrue(label3.isShown());
        // label3 sits at 20% from the left and 80% from the top, and is 60% wide and 8% high, all
        // in integer division of its parent's size; a 1080-pixel-wide parent gives a left of 216
        // and a width of 648.
        assertEquals(root.getWidth() * 20 / 100, label3.getLeft());
        assertEquals(root.getHeight() * 80 / 100, label3.getTop());
        assertEquals(root.getWidth() * 60 / 100, label3.getWidth());
        assertEquals(root.getHeight() * 8 / 100, label3.getHeight());
        assertEquals("Ajuste para compatibilidad con APP OPTIMUS", title(ShadowDialog.getLatestDialog()));
    }

    @Test
    public void anOptimusNetworkNearbyIsOfferedOnce() {
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        ScanResult r = new ScanResult();
        r.SSID = "Optimus-42";
        shadowOf(wifi).setScanResults(Arrays.asList(r));
        start();
        final String[] shown = new String[1];
        // The time of the app's next delayed task; a runnable posted for the same time runs after
        // it, because equal times run in posting order.
        long next = shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis();
        // Captures the title of the box the app has just shown and presses No, so the box is
        // closed within the same tick.
        new Handler(Looper.getMainLooper()).postAtTime(() -> {
            AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
            shown[0] = title(d);
            d.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        }, next);
        tick();
        assertEquals("Red Wifi OPTIMUS detectada", shown[0]);
    }

    @Test
    public void menuTilesOpenTheirScreens() {
        main m = start();
        tick();
        m._imageview2.getObject().performClick();
        assertEquals(eq.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The first tile sets the LOCAL order state and an empty login code; the third sets WEB
        // with login code 1.
        assertEquals("LOCAL", starter._orderstate);
        assertEquals("", starter._logincode);
        m._imageview3.getObject().performClick();
        assertEquals(eq.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals("WEB", starter._orderstate);
        m._imageview4.getObject().performClick();
        assertEquals(eq.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals("WEB", starter._orderstate);
        assertEquals("1", starter._logincode);
        m._imageview8.getObject().performClick();
        assertEquals(doli.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        m._imageview9.getObject().performClick();
        // The smart screen is started from posted work, so the looper must run before the intent
        // appears.
        ShadowLooper.idleMainLooper();
        assertEquals(smart.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void linksOpenTheBrowserAndSettings() throws Exception {
        // An empty frame.txt is enough to make label50 visible; clicking label50 downloads the apk
        // and deletes the file.
        File frame = new File(app.getFilesDir(), "frame.txt");
        frame.createNewFile();
        main m = start();
        tick();
        assertTrue(m._label50.getObject().isShown());
        m._label2.getObject().performClick();
        assertEquals("https://vendor.example", shadowOf(app).getNextStartedActivity().getDataString());
        m._label50.getObject().performClick();
        Intent apk = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, apk.getAction());
        assertEquals("https://vendor.example/ACE3.apk", apk.getDataString());
        assertFalse(frame.exists());
        m._label3.getObject().performClick();
        assertEquals("https://vendor.example/ACE3.apk", shadowOf(app).getNextStartedActivity().getDataString());
        // A long press on the first image opens the tethering settings.
        m._imageview1.getObject().performLongClick();
        assertEquals("android.settings.TETHER_SETTINGS", shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void pausingStopsTheStarterService() {
        start();
        // Pausing the activity stops the starter service.
        controller.pause();
        assertEquals(starter.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }
}

/*
 * Tests the miraLin date and time picker inside a Host activity whose BA finds event subs on Host
 * by name. Each test builds the host, then makes a picker with Initialize and an event name and
 * adds it to the host layout. Events the picker raises land in the static events list, which is
 * cleared after each build. The tests cover position properties, taking over a designer panel,
 * raising the change event, updating the public fields, the toast and a tap on the minute wheel.
 */
package miralin;

import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

@RunWith(RobolectricTestRunner.class)
public class MiraLinTest {
    /** A program's screen module that hosts the picker and has the sub for its event. */
    public static class Host extends Activity {
        /**
         * Static because the event sub is static; start clears it after building the host.
         */
        static final List<List<Object>> events = new ArrayList<>();
        BALayout layout;
        BA ba;

        @Override
        protected void onCreate(Bundle b) {
            super.onCreate(b);
            layout = new BALayout(this);
            setContentView(layout);
            ba = new BA(this, layout, null, "ac3b.Optimus", "host");
            // Registers the subs of Host, so a picker made with event name Picker reaches
            // _picker_date_time_changed, while the Other picker finds no sub.
            ba.loadHtSubs(Host.class);
        }

        /**
         * The month is zero-based as in Calendar, so January is 0, and the date is the
         * Date.toString text; for 15 Jan 2024, a Monday, dayOfWeek is 1.
         */
        public static void _picker_date_time_changed(int year, int month, int day, int dayOfWeek, int hour, int minute, String date) {
            events.add(Arrays.asList(year, month, day, dayOfWeek, hour, minute, date));
        }
    }

    private Host h;

    @Before
    public void start() {
        h = Robolectric.buildActivity(Host.class).setup().get();
        Host.events.clear();
    }

    private miraLin added(String eventName, int left, int top, int width, int height) {
        miraLin p = new miraLin();
        p.Initialize(h.ba, eventName);
        p.AddToParent(h.layout, left, top, width, height);
        // Lets layout run, so the view's bounds reflect the position just given.
        ShadowLooper.idleMainLooper();
        return p;
    }

    private static void assertBounds(View v, int left, int top, int width, int height) {
        assertEquals(Arrays.asList(left, top, width, height), Arrays.asList(v.getLeft(), v.getTop(), v.getWidth(), v.getHeight()));
    }

    @Test
    public void initializeAddToParentAndPositionProperties() {
        miraLin p = added("Picker", 10, 20, 300, 200);
        assertSame(h.layout, p.getObject().getParent());
        assertEquals(Arrays.asList(10, 20, 300, 200), Arrays.asList(p.getLeft(), p.getTop(), p.getWidth(), p.getHeight()));
        assertBounds(p.getObject(), 10, 20, 300, 200);
        // The mydate field and getDate give the same string.
        assertEquals(p.getDate(), p.mydate);

        p.setLeft(40);
        p.setTop(50);
        p.setWidth(250);
        p.setHeight(150);
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList(40, 50, 250, 150), Arrays.asList(p.getLeft(), p.getTop(), p.getWidth(), p.getHeight()));
        assertBounds(p.getObject(), 40, 50, 250, 150);
    }

    @Test
    public void designerCreateViewTakesThePanelsPlace() {
        PanelWrapper base = new PanelWrapper();
        base.setObject(new BALayout(h));
        // The designer panel sits at left 5, top 6, 100 wide and 50 high; the picker must end up
        // with exactly those bounds.
        h.layout.addView(base.getObject(), new BALayout.LayoutParams(5, 6, 100, 50));
        Map props = new Map();
        props.Initialize();

        miraLin p = new miraLin();
        p._initialize(h.ba, null, "Picker");
        p.DesignerCreateView(base, new LabelWrapper(), props);
        ShadowLooper.idleMainLooper();

        // The panel is removed and the picker takes its place, so the host still has one child.
        assertNull(base.getObject().getParent());
        assertEquals(1, h.layout.getChildCount());
        assertSame(h.layout, p.getObject().getParent());
        assertBounds(p.getObject(), 5, 6, 100, 50);
    }

    @Test
    public void dateChangesRaiseTheEventAndUpdateTheFields() {
        miraLin p = added("Picker", 0, 0, 600, 400);
        // GregorianCalendar months start at 0, so 0 is January: 15 Jan 2024 at 10:30.
        Date jan15 = new GregorianCalendar(2024, 0, 15, 10, 30).getTime();
        p.getObject().setDate(jan15);
        ShadowLooper.idleMainLooper();
        // Exactly one event, for the date set.
        assertEquals(Arrays.asList(Arrays.<Object>asList(2024, 0, 15, 1, 10, 30, jan15.toString())), Host.events);
        assertEquals(Arrays.asList(2024, 0, 15, 1, 10, 30), Arrays.asList(p.myyear, p.mymonth, p.mydayofmonth, p.mydayofweek, p.myhour, p.myminute));
        assertEquals(jan15.toString(), p.mydate);
        assertEquals(jan15.toString(), p.getDate());
        // With toasts on, each change shows the short date, such as Mon 15 Jan 10:30.
        assertEquals("Mon 15 Jan 10:30", ShadowToast.getTextOfLatestToast());

        // toast off; a person taps below the minute column's middle row: one minute on
        p.setShowToastMessage(false);
        int toasts = ShadowToast.shownToastCount();
        // The third child of the picker is the minute column.
        NumberPicker minutes = (NumberPicker) p.getObject().getChildAt(2);
        long t = SystemClock.uptimeMillis();
        // The tap is centred horizontally, at 90% of the column's height, below its middle row,
        // which moves the wheel on by one.
        float x = minutes.getWidth() / 2f, y = minutes.getHeight() * 0.9f;
        minutes.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        minutes.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
        Bitmap frame = Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 30; i++) { // the screen redraws while the wheel turns
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            // NumberPicker moves its scroll in computeScroll, which draw calls, so the wheel only
            // turns while frames are drawn: 30 frames of 16 ms, about half a second.
            p.getObject().draw(new Canvas(frame));
        }
        ShadowLooper.idleMainLooper();
        String jan15at1031 = new GregorianCalendar(2024, 0, 15, 10, 31).getTime().toString();
        assertEquals(Arrays.<Object>asList(2024, 0, 15, 1, 10, 31, jan15at1031), Host.events.get(Host.events.size() - 1));
        assertEquals(31, p.myminute);
        assertEquals(jan15at1031, p.getDate());
        // No toast is added while toasts are off.
        assertEquals(toasts, ShadowToast.shownToastCount());

        // a host without the sub gets no event; the fields still follow
        Host.events.clear();
        miraLin other = added("Other", 0, 0, 600, 400);
        other.getObject().setDate(jan15);
        ShadowLooper.idleMainLooper();
        assertTrue(Host.events.isEmpty());
        // The fields still follow the date set, with minute 30, even though no event is raised.
        assertEquals(30, other.myminute);
    }
}

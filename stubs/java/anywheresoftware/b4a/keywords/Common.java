// Stand-in for the B4A runtime's Common: the keywords every module calls (dialogs, toasts,
// activities, waiting, screen sizes and small helpers), done on Android's own API.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.util.Log;
import android.widget.Toast;

import java.lang.reflect.Method;
import java.util.Random;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

public class Common {
    public static final boolean True = true;
    public static final boolean False = false;
    public static final Object Null = null;
    public static final String CRLF = "\n";
    public static float Density = 1f;
    public static File File;
    public static Regex Regex;
    public static DateTime DateTime;
    public static DialogResponse DialogResponse;
    private static final Random random = new Random();
    private static ProgressDialog progressDialog;

    public static class Colors {
        public static final int Black = Color.BLACK;
        public static final int White = Color.WHITE;
        public static final int Red = Color.RED;
        public static final int Green = Color.GREEN;
    }

    public static class Bit {
        public static int Or(int a, int b) {
            return a | b;
        }
    }

    public static class Application {
        public static String getPackageName() {
            return BA.applicationContext.getPackageName();
        }
    }

    public interface DesignerCustomView {
        void DesignerCreateView(PanelWrapper base, LabelWrapper lw, Map props);

        void _initialize(BA ba, Object tag, String eventName);
    }

    private static float density() {
        return BA.applicationContext.getResources().getDisplayMetrics().density;
    }

    public static int DipToCurrent(int dip) {
        return (int) (dip * density());
    }

    /** Percent of the activity's width, in pixels. */
    public static int PerXToCurrent(float percent, BA ba) {
        int w = ba.vg != null && ba.vg.getWidth() > 0 ? ba.vg.getWidth() : BA.applicationContext.getResources().getDisplayMetrics().widthPixels;
        return (int) (percent / 100 * w);
    }

    /** Percent of the activity's height, in pixels. */
    public static int PerYToCurrent(float percent, BA ba) {
        int h = ba.vg != null && ba.vg.getHeight() > 0 ? ba.vg.getHeight() : BA.applicationContext.getResources().getDisplayMetrics().heightPixels;
        return (int) (percent / 100 * h);
    }

    /**
     * Only Scale is filled in this stub; in B4A the layout values also give the screen's width and
     * height in pixels.
     */
    public static LayoutValues GetDeviceLayoutValues(BA ba) {
        LayoutValues lv = new LayoutValues();
        lv.Scale = density();
        return lv;
    }

    /**
     * The id and color are dropped here, while B4A uses the color to show the line in its IDE log.
     */
    public static void LogImpl(String id, String text, int color) {
        Log.i("B4A", text);
    }

    public static Object LastException(BA ba) {
        return ba.getLastException();
    }

    public static void ToastMessageShow(CharSequence text, boolean longDuration) {
        Toast.makeText(BA.applicationContext, text, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    /** A box with its buttons; InputDialog builds its own boxes with it too. */
    public static AlertDialog.Builder builder(BA ba, CharSequence message, CharSequence title, String positive, String cancel, String negative,
                                              Bitmap icon, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder b = new AlertDialog.Builder(ba.currentActivity()).setMessage(message).setTitle(title);
        if (positive.length() > 0)
            b.setPositiveButton(positive, listener);
        if (cancel.length() > 0)
            b.setNeutralButton(cancel, listener);
        if (negative.length() > 0)
            b.setNegativeButton(negative, listener);
        if (icon != null)
            b.setIcon(new BitmapDrawable(ba.currentActivity().getResources(), icon));
        return b;
    }

    /** Shows a modal box and returns the DialogResponse of the button pressed (CANCEL when closed otherwise). */
    public static int Msgbox2(CharSequence message, CharSequence title, String positive, String cancel, String negative, Bitmap icon, BA ba) {
        final int[] result = {DialogResponse.CANCEL};
        final boolean[] done = {false};
        AlertDialog d = builder(ba, message, title, positive, cancel, negative, icon, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                result[0] = which;
            }
        }).create();
        d.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface dialog) {
                done[0] = true;
            }
        });
        Msgbox.shown.add(d);
        d.show();
        try {
            Method next = MessageQueue.class.getDeclaredMethod("next");
            next.setAccessible(true);
            MessageQueue queue = Looper.myQueue();
            while (!done[0]) {
                Message m = (Message) next.invoke(queue);
                if (m == null)
                    break;
                m.getTarget().dispatchMessage(m);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        Msgbox.shown.remove(d);
        return result[0];
    }

    /** Shows a box and returns it at once; the answer is raised as msgbox_result with the box as sender. */
    public static Object Msgbox2Async(CharSequence message, CharSequence title, String positive, String cancel, String negative,
                                      CanvasWrapper.BitmapWrapper icon, final BA ba, boolean cancelable) {
        final AlertDialog[] box = new AlertDialog[1];
        box[0] = builder(ba, message, title, positive, cancel, negative, icon.getObjectOrNull(), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                ba.raiseEvent2(box[0], true, "msgbox_result", false, which);
            }
        }).setCancelable(cancelable).create();
        box[0].show();
        return box[0];
    }

    public static void StartActivity(BA ba, Object activity) throws ClassNotFoundException {
        Activity current = ba.currentActivity();
        Context c = current != null ? current : BA.applicationContext;
        Intent i;
        if (activity instanceof Intent)
            i = (Intent) activity;
        else if (activity instanceof Class)
            i = new Intent(c, (Class<?>) activity);
        else
            i = new Intent(c, Class.forName(BA.packageName + "." + String.valueOf(activity).toLowerCase(BA.cul)));
        if (current == null)
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        c.startActivity(i);
    }

    public static void StopService(BA ba, Object service) {
        BA.applicationContext.stopService(new Intent(BA.applicationContext, (Class<?>) service));
    }

    public static void ExitApplication() {
        System.exit(0);
    }

    public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object senderFilter) {
        ba.waitFor(event, rs, senderFilter);
    }

    public static void Sleep(final BA ba, final BA.ResumableSub rs, int ms) {
        BA.handler.postDelayed(new Runnable() {
            public void run() {
                try {
                    rs.resume(ba, new Object[0]);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        }, ms);
    }

    public static void ProgressDialogShow(BA ba, CharSequence text) {
        ProgressDialogHide();
        progressDialog = ProgressDialog.show(ba.currentActivity(), "", text, true, true);
    }

    public static void ProgressDialogHide() {
        if (progressDialog != null)
            progressDialog.dismiss();
        progressDialog = null;
    }

    public static boolean Not(boolean value) {
        return !value;
    }

    /**
     * The format is ignored in this stub, so a smart string's number format has no effect; B4A
     * applies that format to the value.
     */
    public static String SmartStringFormatter(String format, Object value) {
        return BA.ObjectToString(value);
    }

    public static String NumberToString(double value) {
        return BA.NumberToString(value);
    }

    public static boolean IsNumber(String text) {
        try {
            Double.parseDouble(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static String BytesToString(byte[] data, int start, int length, String charset) throws java.io.UnsupportedEncodingException {
        return new String(data, start, length, charset);
    }

    /** A random number from min (included) to max (excluded). */
    public static int Rnd(int min, int max) {
        return min + random.nextInt(max - min);
    }

    public static char Chr(int code) {
        return (char) code;
    }
}

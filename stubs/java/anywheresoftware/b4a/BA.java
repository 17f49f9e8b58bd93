// Stand-in for the B4A runtime's BA: the context object of a module. It finds a module's subs by
// their lower-cased names, raises events to them, and resumes the ResumableSubs that wait for them.
package anywheresoftware.b4a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class BA {
    public static final Locale cul = Locale.US;
    public static Context applicationContext;
    public static String packageName;
    public static Handler handler = new Handler(Looper.getMainLooper());
    public static final ThreadLocal<Object> senderHolder = new ThreadLocal<Object>();

    public final Context context;
    public Activity activity;
    public final BALayout vg;
    public final BA processBA;
    public final SharedProcessBA sharedProcessBA;
    public HashMap<String, Method> htSubs;
    public final String className;
    private final Object instance;
    private boolean activityPaused;

    public static class SharedProcessBA {
        public WeakReference<BA> activityBA;
        Exception lastException;
        final ArrayList<Waiting> waiting = new ArrayList<Waiting>();
    }

    static class Waiting {
        final String event;
        final BA ba;
        final ResumableSub rs;
        final Object sender;
        Waiting(String event, BA ba, ResumableSub rs, Object sender) {
            this.event = event; this.ba = ba; this.rs = rs; this.sender = sender;
        }
    }

    public BA(Context context, BALayout vg, BA processBA, String packageName, String className) {
        this.context = context;
        this.vg = vg;
        this.processBA = processBA;
        this.className = className;
        this.instance = null;
        if (context instanceof Activity)
            activity = (Activity) context;
        sharedProcessBA = processBA == null ? new SharedProcessBA() : processBA.sharedProcessBA;
        setContext(context);
        BA.packageName = packageName;
    }

    /** The BA of a class instance: its subs are the instance's methods. */
    public BA(BA parentBA, Object instance, HashMap<String, Method> htSubs, String className) {
        this.context = parentBA.context;
        this.activity = parentBA.activity;
        this.vg = parentBA.vg;
        this.processBA = null;
        this.sharedProcessBA = parentBA.sharedProcessBA;
        this.htSubs = htSubs;
        this.className = className;
        this.instance = instance;
    }

    /** Keeps the static context and handler on the application that runs now. */
    public static void setContext(Context context) {
        applicationContext = context.getApplicationContext();
        if (handler.getLooper() != Looper.getMainLooper())
            handler = new Handler(Looper.getMainLooper());
    }

    public void loadHtSubs(Class<?> cls) {
        htSubs = new HashMap<String, Method>();
        for (Method m : cls.getDeclaredMethods()) {
            if (m.getName().startsWith("_")) {
                m.setAccessible(true);
                htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
            }
        }
    }

    private BA subsBA() {
        return htSubs == null && processBA != null ? processBA : this;
    }

    public boolean subExists(String sub) {
        BA b = subsBA();
        return b.htSubs != null && b.htSubs.containsKey(sub.toLowerCase(cul));
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissing, Object... params) {
        BA b = subsBA();
        event = event.toLowerCase(cul);
        Object res = null;
        boolean resumed = false;
        for (Waiting w : new ArrayList<Waiting>(sharedProcessBA.waiting)) {
            if (w.event.equals(event) && (w.sender == null || w.sender == sender)) {
                sharedProcessBA.waiting.remove(w);
                resumed = true;
                try {
                    w.rs.resume(w.ba, params == null ? new Object[0] : params);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        }
        // The throwErrorIfMissing argument is ignored in this stub, so a missing sub always gives
        // null; the B4A runtime instead reports an error for a missing sub when that flag is set.
        Method m = b.htSubs == null ? null : b.htSubs.get(event);
        if (m == null || (b.activityPaused && !allowDuringPause))
            return null;
        Object prev = senderHolder.get();
        senderHolder.set(sender);
        try {
            Object[] args = params == null ? new Object[0] : params;
            if (m.getParameterTypes().length != args.length) {
                if (resumed)
                    return null;
                throw new RuntimeException("Sub " + m.getName() + " takes " + m.getParameterTypes().length + " arguments, event " + event + " gives " + args.length);
            }
            res = m.invoke(Modifier.isStatic(m.getModifiers()) ? null : b.instance, args);
        } catch (InvocationTargetException e) {
            Throwable t = e.getCause();
            if (t instanceof RuntimeException)
                throw (RuntimeException) t;
            throw new RuntimeException(t);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } finally {
            senderHolder.set(prev);
        }
        return res;
    }

    public void raiseEventFromUI(final Object sender, final String event, final Object... params) {
        handler.post(new Runnable() {
            public void run() {
                raiseEvent2(sender, false, event, false, params);
            }
        });
    }

    public void raiseEventFromDifferentThread(final Object sender, Object container, int taskId, final String event, boolean throwErrorIfMissing, final Object[] params) {
        handler.post(new Runnable() {
            public void run() {
                raiseEvent2(sender, false, event, false, params);
            }
        });
    }

    /** Parks the ResumableSub until the event is next raised (from that sender, when one is given). */
    public void waitFor(String event, ResumableSub rs, Object sender) {
        sharedProcessBA.waiting.add(new Waiting(event.toLowerCase(cul), this, rs, sender));
    }

    /** No module here adds code to Android's activity calls, so no hook takes one over. */
    public boolean runHook(String hook, Object target, Object[] args) {
        return false;
    }

    /** While an activity is paused, its subs get only the events that are allowed during a pause. */
    public void setActivityPaused(boolean paused) {
        activityPaused = paused;
    }

    /** No module here starts an activity for its result, so there is no waiting sub to hand a result on to. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void setLastException(Exception e) {
        sharedProcessBA.lastException = e;
        Log.w("B4A", e);
    }

    public Exception getLastException() {
        return sharedProcessBA.lastException;
    }

    /** The activity this module shows now, or null. */
    public Activity currentActivity() {
        if (activity != null)
            return activity;
        BA a = sharedProcessBA.activityBA == null ? null : sharedProcessBA.activityBA.get();
        return a == null ? null : a.activity;
    }

    /**
     * Always false in this stub, while the B4A runtime uses this check to tell whether the app
     * runs in its debugger's shell mode.
     */
    public static boolean isShellModeRuntimeCheck(BA ba) {
        return false;
    }

    public static void LogInfo(String text) {
        Log.i("B4A", text);
    }

    public static String NumberToString(double value) {
        if (value == Math.rint(value) && Math.abs(value) < 1e15)
            return Long.toString((long) value);
        return Double.toString(value);
    }

    public static String NumberToString(int value) {
        return Integer.toString(value);
    }

    public static String NumberToString(long value) {
        return Long.toString(value);
    }

    public static CharSequence ObjectToCharSequence(Object o) {
        return o instanceof CharSequence ? (CharSequence) o : String.valueOf(o);
    }

    public static String ObjectToString(Object o) {
        return String.valueOf(o);
    }

    public static String TypeToString(Object o, boolean clsType) {
        StringBuilder sb = new StringBuilder("[");
        for (java.lang.reflect.Field f : o.getClass().getFields()) {
            if (Modifier.isStatic(f.getModifiers()))
                continue;
            try {
                if (sb.length() > 1)
                    sb.append(", ");
                sb.append(f.getName()).append('=').append(f.get(o));
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        return sb.append(']').toString();
    }

    public static int switchObjectToInt(Object test, Object... values) {
        for (int i = 0; i < values.length; i++) {
            if (values[i] == null ? test == null : values[i].equals(test))
                return i;
        }
        return -1;
    }

    public abstract static class ResumableSub {
        public int state;
        public int catchState;

        public abstract void resume(BA ba, Object[] result) throws Exception;
    }

    public interface SubDelegator {
        Object SubNotFound = new Object();

        Object callSub(String sub, Object sender, Object[] args) throws Exception;
    }

    public interface IterableList {
        int getSize();

        Object Get(int index);
    }

    @Retention(RetentionPolicy.RUNTIME)
    public @interface Author {
        String value();
    }

    @Retention(RetentionPolicy.RUNTIME)
    public @interface ShortName {
        String value();
    }

    @Retention(RetentionPolicy.RUNTIME)
    public @interface Version {
        float value();
    }
}

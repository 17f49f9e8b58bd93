/*
 * Runs the app's start screen on the B4A runtime. Android lifecycle callbacks build a process-wide
 * BA and a per-activity BA, then raise named events that reach the underscore-prefixed handlers
 * further down. The create handler branches on a storage check and a consent dialog, asks for
 * location, starts a wifi scan and a one-second timer. The timer handler swaps in the menu layout,
 * reacts to the scan results and asks for storage access. Handlers share state through static
 * fields, mostCurrent and fields of the starter module, and several are resumable state machines
 * that pause at WaitFor and continue when the awaited event arrives.
 */
package ac3b.Optimus;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.jalle007.wificonnect.WiFiConnect;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.FloatLabeledEditTextWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * mostCurrent tracks a single live instance. Static fields outlive any instance, so values set in
 * a handler persist across re-creation of the activity for as long as the process lives.
 */
public class main extends Activity implements B4AActivity{
	public static main mostCurrent;
	/**
	 * afterFirstLayout is reset on every onCreate and set by WaitForLayout once the root view has
	 * a size. isFirst stays true only until the first activity_create has been raised.
	 */
	static boolean afterFirstLayout;
	static boolean isFirst = true;
    /**
     * Guards initializeProcessGlobals so that module globals are built once per process, even when
     * the activity is created again.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to a paused instance that was not finishing. The next onCreate finishes it,
     * so two copies of this screen do not run side by side.
     */
    public static WeakReference<Activity> previousOne;

    /**
     * When true, onPause still raises activity_pause but leaves mostCurrent set and the BA
     * unpaused.
     */
    public static  boolean dontPause;
    
    /**
     * Key table for xorDecode, built lazily. Slots 0 to 2 are filled once per process; slot 3 is
     * rebuilt from the seed on every call.
     */
    private static byte[][] keyBytes;

    // XORs the given bytes with keys derived from the package name, version and the seed, then decodes them as UTF-8.
    public static String xorDecode(byte[] data, int seed) throws Exception {
        // The seed is halved by integer division and then offset. For example, a seed of 10 gives
        // 5 + 750668 = 750673, and its four bytes go into slot 3 high byte first.
        int mixedSeed = seed / 2 + 750668;
        if (keyBytes == null) {
            keyBytes = new byte[4][];
            keyBytes[0] = BA.packageName.getBytes("UTF8");
            keyBytes[1] = BA.applicationContext.getPackageManager().getPackageInfo(BA.packageName, 0).versionName.getBytes("UTF8");
            if (keyBytes[1].length == 0)
                keyBytes[1] = "".getBytes("UTF8");
            keyBytes[2] = new byte[] {(byte) BA.applicationContext.getPackageManager().getPackageInfo(BA.packageName, 0).versionCode};
        }
        keyBytes[3] = new byte[] {(byte) (mixedSeed >>> 24), (byte) (mixedSeed >>> 16), (byte) (mixedSeed >>> 8), (byte) mixedSeed};
		try {
			// Each key is applied over the whole array in turn and repeats cyclically, so index i
			// uses key byte i % key length. XOR is its own inverse, so applying the same keys
			// again restores the input. The caller's array is changed in place.
			for (int ki = 0;ki<4;ki++) {
				for (int i = 0;i<data.length;i++) {
					data[i] ^= keyBytes[ki][i % keyBytes[ki].length];
				}
			}
		}
		catch (Exception e) {
			// Failures inside the loops are rethrown unchecked, so callers see a RuntimeException
			// rather than a declared exception.
			throw new RuntimeException(e);
		}
		return new String(data, "UTF8");
	}
/**
 * Process-wide helpers created in _process_globals. Because they are static, the wifi scanner and
 * the timer keep working across activity instances.
 */
public static WiFiConnect _wificonnect = null;
 /**
  * Cached answers to whether keypress and keyup handlers exist. Null means not yet asked, so each
  * lookup happens once per instance.
  */
 private Boolean onKeySubExist = null;
 private Boolean onKeyUpSubExist = null;
public static Timer _tecsustimer = null;
public static Phone _phone = null;
 
    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		// The process BA is created only on the first onCreate in the process. Later creations
		// reuse it and instead finish any earlier instance that onPause left behind.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "ac3b.Optimus", "ac3b.Optimus.main");
			processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        // The BA is marked paused here and stays so until afterFirstLayout clears the flag, once
        // the views exist.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        processBA.sharedProcessBA.activityBA = null;
        
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        // The 5 ms post of WaitForLayout happens only when the starter helper returns true.
        // Otherwise wl has been handed to the helper, and scheduling it is left to the helper.
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
	        BA.handler.postDelayed(wl, 5);
	}
    /**
     * Polls every 5 ms until the root layout has a nonzero width, then pins the layout params to
     * the measured size and continues with afterFirstLayout. It stops quietly if layout already
     * ran or no instance is current.
     */
    static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Calls from a stale instance are ignored, since a newer instance may have replaced
	 * mostCurrent while the poll was waiting.
	 */
	private void afterFirstLayout() {if (this != mostCurrent)
			return;
		// The activity BA wraps this instance and its layout under processBA. The shared BA stores
		// only a weak link to it, so it does not keep a finished activity alive.
		activityBA = new BA(this, layout, processBA, "ac3b.Optimus", "ac3b.Optimus.main");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "ac3b.Optimus.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // The order matters. Process globals for every listed module must exist before _globals
        // creates the view wrappers, and both must exist before activity_create loads layouts into
        // those wrappers.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create " + (isFirst ? "(first time)" : "") + " **");
        
            // activity_create can return at its first wait. The check after it stops here if a
            // newer instance took over meanwhile.
            processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		if (this != mostCurrent)
			return;
        // Unpauses and raises activity_resume directly. onResume ran before activityBA existed, so
        // it posted no ResumeMessage.
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called by reflection so that the menu is rebuilt with any items
        // activity_create added.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}
    /**
     * Items are kept in insertion order and become real menu entries in onCreateOptionsMenu.
     */
    public void addMenuItem(B4AMenuItem item) {
        if (menuItems == null)
            menuItems = new ArrayList<B4AMenuItem>();
        menuItems.add(item);
    }
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
            // The action-bar home button is enabled only when an activity_actionbarhomeclick
            // handler exists. Reflection keeps the call optional, and errors are only printed.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", Boolean.TYPE).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over the menu, and the collected items are skipped.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
        // With no collected items, returning false tells Android to show no menu.
        if (menuItems == null)
            return false;
        for (final B4AMenuItem item : menuItems) {
			android.view.MenuItem mi = menu.add(item.title);
			if (item.drawable != null)
				mi.setIcon(item.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
                try {
                    if (item.addToBar) {
				        java.lang.reflect.Method m = android.view.MenuItem.class.getMethod("setShowAsAction", Integer.TYPE);
				        m.invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
			// The listener raises the lowercased event name plus "_click", with the item title as
			// sender. The runtime's locale is used so the name matches handler names.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(item.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}	
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // Only the home id is handled here. Collected items never reach this path because their own
    // click listeners return true.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // Raised only when a handler exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return main.class;
	}
    /**
     * Returns true when the key was consumed. Hooks get the first chance. Then, if
     * activity_keypress exists, the back key on API 18 and later is consumed now and handled on a
     * later main-loop pass, while other keys are handled immediately.
     */
    private Boolean onKeyDownHelper(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
		    if (keyCode == KeyEvent.KEYCODE_BACK &&
		            android.os.Build.VERSION.SDK_INT >= 18) {
			    HandleKeyDelayed hke = new HandleKeyDelayed();
			    hke.kc = keyCode;
			    BA.handler.post(hke);
			    return true;
            }
            else {
			    boolean res = new HandleKeyDelayed().runDirectly(keyCode);
			    if (res)
			        return true;
			}
		}
        return false;
    }
	/**
	 * runDirectly treats a true or null handler result as consumed. A false result for the back
	 * key finishes the activity; a false result for any other key lets Android handle it.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
		}
		
	}
    @Override
	 public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (onKeyDownHelper(keyCode, event))
            return true;
        return super.onKeyDown(keyCode, event);
	}
	@Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		// Same rule as keypress: any handler result other than false consumes the key-up.
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Replaces the stored intent so later getIntent calls see the newest one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
    }
    @Override 
	public void onPause() {
		super.onPause();
        // A pause before afterFirstLayout, or on an instance that is no longer current, raises
        // nothing.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Open message boxes are dismissed so that a modal dialog does not outlive the pause.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (main) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // A normal pause clears mostCurrent, so code that reaches the activity through mostCurrent
        // sees null until onResume sets it again.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }
        // A paused, unfinished instance is remembered so the next onCreate can finish it;
        // onDestroy clears the reference.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Resume is posted rather than raised, so activity_resume runs after onResume has
        	// returned.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * The posted resume is dropped if another instance became current, or the activity was
     * collected, between posting and running.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			main mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
		    if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// The BA gets the result first so that waiting code resumes. The hook receives only the
		// two codes, not the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Each permission is raised separately as activity_permissionresult with (name, granted). The
     * resumable subs waiting on that event read these as result[0] and result[1].
     */
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            if (grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
            
        }
        
    }
public anywheresoftware.b4a.keywords.Common __c = null;

/**
 * True when any listed module has a non-null mostCurrent.
 */
public static boolean isAnyActivityVisible() {
    boolean vis = false;
vis = vis | (main.mostCurrent != null);
vis = vis | (bon.mostCurrent != null);
vis = vis | (but.mostCurrent != null);
vis = vis | (cl.mostCurrent != null);
vis = vis | (co.mostCurrent != null);
vis = vis | (doli.mostCurrent != null);
vis = vis | (eq.mostCurrent != null);
vis = vis | (fly.mostCurrent != null);
vis = vis | (ilink.mostCurrent != null);
vis = vis | (links.mostCurrent != null);
vis = vis | (perif.mostCurrent != null);
vis = vis | (pr.mostCurrent != null);
vis = vis | (pr2.mostCurrent != null);
vis = vis | (pr3.mostCurrent != null);
vis = vis | (progra.mostCurrent != null);
vis = vis | (qr.mostCurrent != null);
vis = vis | (qr2.mostCurrent != null);
vis = vis | (qr3.mostCurrent != null);
vis = vis | (smart.mostCurrent != null);
vis = vis | (us.mostCurrent != null);
    return vis;}
/**
 * Runs each module's _process_globals once, main's first and httputils2service's last. An
 * exception from any of them is wrapped and rethrown, and because the flag is already set, a later
 * call does nothing.
 */
public static void initializeProcessGlobals() {
    if (processGlobalsRun == false) {
	    processGlobalsRun = true;
		try {
		        _process_globals();
bon._process_globals();
but._process_globals();
cl._process_globals();
co._process_globals();
doli._process_globals();
eq._process_globals();
fly._process_globals();
ilink._process_globals();
links._process_globals();
starter._process_globals();
funciones._process_globals();
perif._process_globals();
pr._process_globals();
pr2._process_globals();
pr3._process_globals();
progra._process_globals();
qr._process_globals();
qr2._process_globals();
qr3._process_globals();
smart._process_globals();
us._process_globals();
httputils2service._process_globals();
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
    }
}
/**
 * Builds the static helpers. The timer's event name and interval are set later, in the create
 * sequence.
 */
public static String  _process_globals() throws Exception{
_wificonnect = new WiFiConnect();
_tecsustimer = new Timer();
_phone = new Phone();
return "";
}
/**
 * Record type with string fields from t1 to t55 (t13 to t15 and t24 are not declared), two byte
 * arrays and a List. All fields stay null until Initialize runs.
 */
public static class _mymessage{
public boolean IsInitialized;
public String t1;
public String t2;
public String t3;
public String t4;
public String t5;
public String t6;
public String t7;
public String t8;
public String t9;
public String t10;
public String t11;
public String t12;
public String t16;
public String t17;
public String t18;
public String t19;
public String t20;
public String t21;
public String t25;
public String t26;
public String t22;
public String t23;
public String t27;
public String t28;
public String t29;
public String t30;
public String t31;
public String t32;
public String t33;
public String t34;
public String t35;
public String t36;
public String t37;
public String t38;
public String t39;
public String t40;
public String t41;
public String t42;
public String t43;
public String t44;
public String t45;
public String t46;
public String t47;
public String t48;
public String t49;
public String t50;
public String t51;
public String t52;
public String t53;
public String t54;
public String t55;
public byte[] archivo;
public anywheresoftware.b4a.objects.collections.List contacts;
public byte[] image;
/**
 * Sets every string field to "" and both arrays to zero length, so readers need no null checks
 * after this call.
 */
public void Initialize() {
IsInitialized = true;
t1 = "";
t2 = "";
t3 = "";
t4 = "";
t5 = "";
t6 = "";
t7 = "";
t8 = "";
t9 = "";
t10 = "";
t11 = "";
t12 = "";
t16 = "";
t17 = "";
t18 = "";
t19 = "";
t20 = "";
t21 = "";
t25 = "";
t26 = "";
t22 = "";
t23 = "";
t27 = "";
t28 = "";
t29 = "";
t30 = "";
t31 = "";
t32 = "";
t33 = "";
t34 = "";
t35 = "";
t36 = "";
t37 = "";
t38 = "";
t39 = "";
t40 = "";
t41 = "";
t42 = "";
t43 = "";
t44 = "";
t45 = "";
t46 = "";
t47 = "";
t48 = "";
t49 = "";
t50 = "";
t51 = "";
t52 = "";
t53 = "";
t54 = "";
t55 = "";
archivo = new byte[0];
contacts = new anywheresoftware.b4a.objects.collections.List();
image = new byte[0];
}
@Override
		public String toString() {
			// Delegates formatting of the fields to BA.TypeToString.
			return BA.TypeToString(this, false);
		}}
/**
 * These wrappers are created in _globals and bound by LoadLayout to the layout views with matching
 * names.
 */
public manageexternalstorage _storagemanager = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview1 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview3 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview2 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview4 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview8 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview9 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _label3 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label50 = null;
public FloatLabeledEditTextWrapper _telis = null;
public anywheresoftware.b4a.agraham.dialogs.InputDialog.CustomLayoutDialog _phonedialog = null;
public bon _bon = null;
public but _but = null;
public cl _cl = null;
public co _co = null;
public doli _doli = null;
public eq _eq = null;
public fly _fly = null;
public ilink _ilink = null;
public links _links = null;
public starter _starter = null;
public funciones _funciones = null;
public perif _perif = null;
public pr _pr = null;
public pr2 _pr2 = null;
public pr3 _pr3 = null;
public progra _progra = null;
public qr _qr = null;
public qr2 _qr2 = null;
public qr3 _qr3 = null;
public smart _smart = null;
public us _us = null;
public httputils2service _httputils2service = null;
/**
 * Starts the create sequence with a null parent, so the sub reaches the activity only through
 * mostCurrent.
 */
public static void  _activity_create(boolean _firsttime) throws Exception{
ResumableSub_Activity_Create rsub = new ResumableSub_Activity_Create(null,_firsttime);
rsub.resume(processBA, null);
}
/**
 * resume loops over state until it meets a WaitFor, where it returns with the next state saved, or
 * reaches state -1. When the awaited event arrives, the runtime calls resume again with the event
 * arguments in result. An exception moves control to catchState (57), which logs and finishes.
 */
public static class ResumableSub_Activity_Create extends BA.ResumableSub {
public ResumableSub_Activity_Create(main parent,boolean _firsttime) {
this.parent = parent;
this._firsttime = _firsttime;
}
main parent;
boolean _firsttime;
String _permission = "";
boolean _result = false;
int _answer = 0;
IntentWrapper _h = null;
boolean _granted = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
try {

        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
break;

// From here on, any exception goes to state 57 instead of escaping.
case 1:
this.state = 58;
this.catchState = 57;
this.state = 3;
break;

case 3:
this.state = 4;
this.catchState = 57;
mostCurrent._funciones._resetfontscale(mostCurrent.activityBA);
break;

case 4:
this.state = 55;
// The file test picks the path. If it passes, the main layout loads at once (state 6); otherwise
// consent is asked first (state 25).
if (File.Exists(File.getDirInternal(),"")) {
this.state = 6;
}else {
this.state = 25;
}
break;

case 6:
this.state = 7;
mostCurrent._starter._laststate = "main";
Common.LogImpl("","1",0);
mostCurrent._activity.LoadLayout("1",mostCurrent.activityBA);
mostCurrent._funciones._scaletextactivity(mostCurrent.activityBA,mostCurrent._activity);
// Sizes are percentages of the activity. On a 1080 px wide, 1920 px tall screen this gives width
// 486, height 576, top 672 and left 297, which centers the image horizontally (297 + 486 + 297 =
// 1080).
mostCurrent._imageview1.setWidth(Common.PerXToCurrent(45.0F,mostCurrent.activityBA));
mostCurrent._imageview1.setHeight(Common.PerYToCurrent(30.0F,mostCurrent.activityBA));
mostCurrent._imageview1.setTop(Common.PerYToCurrent(35.0F,mostCurrent.activityBA));
mostCurrent._imageview1.setLeft(Common.PerXToCurrent(27.5F,mostCurrent.activityBA));
mostCurrent._starter._permissions.CheckAndRequest(processBA,"android.permission.ACCESS_FINE_LOCATION");
// Pauses until activity_permissionresult arrives. State 59 then unpacks (permission, granted) and
// continues at state 7.
Common.WaitFor("activity_permissionresult", processBA, this, null);
this.state = 59;
return;

case 7:
this.state = 12;
if (_result) {
this.state = 9;
}else {
this.state = 11;
}
break;

case 9:
this.state = 12;
// The wifi scan starts only when location was granted. The timer handler reads its results later.
_wificonnect.Initialize(processBA);
_wificonnect.startScan(processBA);
break;

case 11:
this.state = 12;
Common.LogImpl("","",0);
break;

case 12:
this.state = 13;
// Raises Tecsus_Tick every 1000 ms; the tick handler turns the timer off itself.
_tecsustimer.Initialize(processBA,"Tecsus",1000L);
_tecsustimer.setEnabled(true);
break;

case 13:
this.state = 18;
// Each working directory is created only when it is missing.
if (File.Exists(File.getDirInternal()+"/Carga Alcom","")) {
this.state = 15;
}else {
this.state = 17;
}
break;

case 15:
this.state = 18;
break;

case 17:
this.state = 18;
File.MakeDir(File.getDirInternal(),"Carga Alcom");
break;

case 18:
this.state = 23;
if (File.Exists(File.getDirInternal()+"/APPCOM","")) {
this.state = 20;
}else {
this.state = 22;
}
break;

case 20:
this.state = 23;
break;

case 22:
this.state = 23;
File.MakeDir(File.getDirInternal(),"APPCOM");
break;

case 23:
this.state = 55;
File.WriteString(File.getDirInternal(),"","");
break;

case 25:
this.state = 26;
_answer = 0;
// Modal three-button dialog. POSITIVE is "Acepto", CANCEL is "Ver Política" and NEGATIVE is "No
// Acepto".
_answer = Common.Msgbox2(BA.ObjectToCharSequence("Confirme aceptaci\u00f3n de la politica de Privacidad y protecci\u00f3n de datos personales para continuar"),BA.ObjectToCharSequence("Pol\u00edtica de Privacidad"),"Acepto","Ver Pol\u00edtica","No Acepto",(Bitmap)(Common.Null),mostCurrent.activityBA);
break;

case 26:
this.state = 54;
// The middle button only opens the policy page in a browser and ends the sub. The file test still
// fails afterwards, so the next activity_resume asks again.
if (_answer == DialogResponse.CANCEL) {
this.state = 28;
}else {
this.state = 30;
}
break;

case 28:
this.state = 54;
_h = new IntentWrapper();
_h.Initialize("android.intent.action.VIEW","https://vendor.example/Privacidad.html");
Common.StartActivity(processBA,(Object)(_h.getObject()));
break;

case 30:
this.state = 31;
break;

case 31:
this.state = 53;
// Acceptance writes to internal storage first, then repeats the direct path's steps under its own
// state numbers. Any other answer exits the application.
if (_answer == DialogResponse.POSITIVE) {
this.state = 33;
}else {
this.state = 52;
}
break;

case 33:
this.state = 34;
File.WriteString(File.getDirInternal(),"","");
mostCurrent._starter._laststate = "main";
Common.LogImpl("","1",0);
mostCurrent._activity.LoadLayout("1",mostCurrent.activityBA);
mostCurrent._funciones._scaletextactivity(mostCurrent.activityBA,mostCurrent._activity);
mostCurrent._imageview1.setWidth(Common.PerXToCurrent(45.0F,mostCurrent.activityBA));
mostCurrent._imageview1.setHeight(Common.PerYToCurrent(30.0F,mostCurrent.activityBA));
mostCurrent._imageview1.setTop(Common.PerYToCurrent(35.0F,mostCurrent.activityBA));
mostCurrent._imageview1.setLeft(Common.PerXToCurrent(27.5F,mostCurrent.activityBA));
mostCurrent._starter._permissions.CheckAndRequest(processBA,"android.permission.ACCESS_FINE_LOCATION");
Common.WaitFor("activity_permissionresult", processBA, this, null);
this.state = 60;
return;

case 34:
this.state = 39;
if (_granted) {
this.state = 36;
}else {
this.state = 38;
}
break;

case 36:
this.state = 39;
_wificonnect.Initialize(processBA);
_wificonnect.startScan(processBA);
Common.LogImpl("","permitido",0);
break;

case 38:
this.state = 39;
// On denial the sequence still goes on to the timer and directories; only the wifi scan is
// skipped, and a toast warns the user.
Common.ToastMessageShow(BA.ObjectToCharSequence("Es posible que algunas funciones sean deshabilitadas o muestren error por falta de permisos..."),true);
Common.LogImpl("","",0);
break;

case 39:
this.state = 40;
_tecsustimer.Initialize(processBA,"Tecsus",1000L);
_tecsustimer.setEnabled(true);
break;

case 40:
this.state = 45;
if (File.Exists(File.getDirInternal()+"/Carga Alcom","")) {
this.state = 42;
}else {
this.state = 44;
}
break;

case 42:
this.state = 45;
break;

case 44:
this.state = 45;
File.MakeDir(File.getDirInternal(),"Carga Alcom");
break;

case 45:
this.state = 50;
if (File.Exists(File.getDirInternal()+"/APPCOM","")) {
this.state = 47;
}else {
this.state = 49;
}
break;

case 47:
this.state = 50;
break;

case 49:
this.state = 50;
File.MakeDir(File.getDirInternal(),"APPCOM");
break;

case 50:
this.state = 53;
File.WriteString(File.getDirInternal(),"","");
break;

case 52:
this.state = 53;
Common.ExitApplication();
break;

case 53:
this.state = 54;
break;

case 54:
this.state = 55;
break;

case 55:
this.state = 58;
break;

case 57:
this.state = 58;
this.catchState = 0;
// Clears catchState first, so a second failure while logging propagates instead of looping, then
// ends the sub.
Common.LogImpl("",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
break;

case 58:
this.state = -1;
this.catchState = 0;
break;

case 59:
this.state = 7;
_permission = (String) result[0];
_result = (Boolean) result[1];
break;

case 60:
this.state = 34;
_permission = (String) result[0];
_granted = (Boolean) result[1];
break;
}
} 
       catch (Exception e0) {
			if (this.catchState == 0)
			    throw e0;
			this.state = this.catchState;
			processBA.setLastException(e0);
       }
   }
}
}
/**
 * Every pause stops the starter service, including pauses where the activity is not closing.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
anywheresoftware.b4a.keywords.Common.StopService(processBA,(Object)(starter.getObject()));
return "";
}
/**
 * Left empty. The waiting resumable subs receive the same event arguments through WaitFor.
 */
public static void  _activity_permissionresult(String _permission,boolean _result) throws Exception{
}
/**
 * Runs on every resume, including right after the first activity_create. If the file test fails,
 * it repeats the consent dialog. Acceptance writes and reruns the whole create sequence with
 * firsttime false, so the layout, permission request and timer are set up again.
 */
public static String  _activity_resume() throws Exception{
int _answer = 0;
anywheresoftware.b4a.objects.IntentWrapper _h = null;
try { anywheresoftware.b4a.keywords.Common.LogImpl("","2",0);
// Clears the starter value that the create sequence sets to "main".
mostCurrent._starter._laststate = "";
if (!File.Exists(File.getDirInternal(),"")) { 
_answer = Common.Msgbox2(BA.ObjectToCharSequence("Confirme aceptaci\u00f3n de la politica de Privacidad y protecci\u00f3n de datos personales para continuar"),BA.ObjectToCharSequence("Pol\u00edtica de Privacidad"),"Acepto","Ver Pol\u00edtica","No Acepto",(Bitmap)(Common.Null),mostCurrent.activityBA);
if (_answer == DialogResponse.CANCEL) {
_h = new anywheresoftware.b4a.objects.IntentWrapper();
_h.Initialize("android.intent.action.VIEW","https://vendor.example/Privacidad.html");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_h.getObject()));
} else if (_answer == DialogResponse.POSITIVE) {
File.WriteString(File.getDirInternal(),"","");
_activity_create(false);
} else {
anywheresoftware.b4a.keywords.Common.ExitApplication();
}
 };
 } 
       catch (Exception e8) {
			processBA.setLastException(e8);
anywheresoftware.b4a.keywords.Common.LogImpl("",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
public static String  _button3_click() throws Exception{
return "";
}
public static String  _imageview1_longclick() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _i = null;
_i = new anywheresoftware.b4a.objects.IntentWrapper();
// Opens the system tethering settings screen.
_i.Initialize("android.settings.TETHER_SETTINGS","");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_i.getObject()));
return "";
}
public static String  _imageview2_click() throws Exception{
// Records the order mode before starting eq. StartActivity only asks Android to start it, so the
// logincode assignment after the call still runs in this handler before eq's code runs.
try { mostCurrent._starter._orderstate = "LOCAL";
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(eq.getObject()));
mostCurrent._starter._logincode = "";
 } 
       catch (Exception e8) {
			processBA.setLastException(e8);
anywheresoftware.b4a.keywords.Common.LogImpl("",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
public static String  _imageview3_click() throws Exception{
try { mostCurrent._starter._logincode = "";
// Same as _imageview2_click, but with mode "WEB" and logincode cleared before the start call.
mostCurrent._starter._orderstate = "WEB";
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(eq.getObject()));
 } 
       catch (Exception e11) {
			processBA.setLastException(e11);
anywheresoftware.b4a.keywords.Common.LogImpl("",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
public static String  _imageview4_click() throws Exception{
try { anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(eq.getObject()));
// logincode is set after the start call, relying on the same timing as in _imageview2_click.
mostCurrent._starter._logincode = "1";
 } 
       catch (Exception e6) {
			processBA.setLastException(e6);
anywheresoftware.b4a.keywords.Common.LogImpl("",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
public static String  _imageview8_click() throws Exception{
// Starts an activity by module name given as a string, which the runtime resolves to the class.
try { anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("Doli"));
 } 
       catch (Exception e4) {
			processBA.setLastException(e4);
anywheresoftware.b4a.keywords.Common.LogImpl("",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
public static String  _label2_click() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _i = null;
try { _i = new anywheresoftware.b4a.objects.IntentWrapper();
_i.Initialize("android.intent.action.VIEW","https://vendor.example");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_i.getObject()));
 } 
       catch (Exception e5) {
			processBA.setLastException(e5);
anywheresoftware.b4a.keywords.Common.LogImpl("",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
public static String  _label3_click() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _i = null;
try { _i = new anywheresoftware.b4a.objects.IntentWrapper();
// Opens a web address in a browser and deletes frame.txt if present. Without that file, the next
// tick does not show label50.
_i.Initialize("android.intent.action.VIEW","https://vendor.example/ACE3.apk");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_i.getObject()));
if (File.Exists(File.getDirInternal(),"frame.txt")) {
File.Delete(File.getDirInternal(),"frame.txt");
 };
 } 
       catch (Exception e5) {
			processBA.setLastException(e5);
anywheresoftware.b4a.keywords.Common.LogImpl("",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
/**
 * Same action as _label3_click, for the view that the tick shows only when frame.txt exists.
 */
public static String  _label50_click() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _i = null;
try { _i = new anywheresoftware.b4a.objects.IntentWrapper();
_i.Initialize("android.intent.action.VIEW","https://vendor.example/ACE3.apk");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_i.getObject()));
if (File.Exists(File.getDirInternal(),"frame.txt")) {
File.Delete(File.getDirInternal(),"frame.txt");
 };
 } 
       catch (Exception e5) {
			processBA.setLastException(e5);
anywheresoftware.b4a.keywords.Common.LogImpl("",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
public static void  _imageview9_click() throws Exception{
ResumableSub_ImageView9_Click rsub = new ResumableSub_ImageView9_Click(null);
rsub.resume(processBA, null);
}
/**
 * Same resumable pattern. If the file test passes, smart opens directly; otherwise a registration
 * dialog runs with two waits, first dialog_ready and then dialog_result.
 */
public static class ResumableSub_ImageView9_Click extends BA.ResumableSub {
public ResumableSub_ImageView9_Click(main parent) {
this.parent = parent;
}
main parent;
Object _sf = null;
PanelWrapper _pnl = null;
int _res = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
try {

        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 30;
this.catchState = 29;
this.state = 3;
break;

case 3:
this.state = 4;
this.catchState = 29;
break;

case 4:
this.state = 27;
if (File.Exists(File.getDirInternal(),"")) {
this.state = 6;
}else {
this.state = 8;
}
break;

case 6:
this.state = 27;
Common.StartActivity(processBA,(Object)(smart.getObject()));
break;

case 8:
this.state = 9;
// ShowAsync returns a sender object. Passing it to WaitFor means only events from this dialog
// resume the sub.
_sf = mostCurrent._phonedialog.ShowAsync("Reg\u00edstrese primero:","Registrar","","Cancelar",mostCurrent.activityBA,(Bitmap)(Common.Null),true);
mostCurrent._phonedialog.SetSize(Common.PerXToCurrent(100.0F,mostCurrent.activityBA),Common.PerYToCurrent(60.0F,mostCurrent.activityBA));
Common.WaitFor("dialog_ready", processBA, this, _sf);
this.state = 31;
return;

case 9:
this.state = 26;
if (_res == DialogResponse.NEGATIVE) {
this.state = 11;
}else {
this.state = 13;
}
break;

case 11:
this.state = 26;
break;

case 13:
this.state = 14;
break;

case 14:
this.state = 25;
if (_res == DialogResponse.POSITIVE) {
this.state = 16;
}else {
this.state = 18;
}
break;

case 16:
this.state = 25;
File.WriteString(File.getDirInternal(),"",mostCurrent._telis.getText());
Common.StartActivity(processBA,(Object)(smart.getObject()));
break;

case 18:
this.state = 19;
break;

case 19:
this.state = 24;
if (_res == DialogResponse.CANCEL) {
this.state = 21;
}else {
this.state = 23;
}
break;

case 21:
this.state = 24;
break;

case 23:
this.state = 24;
break;

case 24:
this.state = 25;
break;

case 25:
this.state = 26;
break;

case 26:
this.state = 27;
break;

case 27:
this.state = 30;
break;

case 29:
this.state = 30;
this.catchState = 0;
Common.LogImpl("",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
break;

case 30:
this.state = -1;
this.catchState = 0;
break;

case 31:
this.state = 9;
_pnl = (PanelWrapper) result[0];
// The panel passed by dialog_ready gets the dialog layout, which binds _telis. Input is limited to
// digits, and the confirm button starts disabled until _updateconfirmbutton sees exactly ten
// characters.
_pnl.LoadLayout("DetailsDialog2",mostCurrent.activityBA);
mostCurrent._funciones._scaletextpanel(mostCurrent.activityBA,_pnl);
mostCurrent._telis.getEditText().setInputType(android.text.InputType.TYPE_CLASS_NUMBER);
mostCurrent._phonedialog.GetButton(DialogResponse.POSITIVE).setEnabled(false);
Common.WaitFor("dialog_result", processBA, this, _sf);
this.state = 32;
return;

case 32:
this.state = 9;
// NEGATIVE and CANCEL end the sub without storing anything. POSITIVE writes the typed text to
// internal storage and opens smart.
_res = (Integer) result[0];
mostCurrent._telis.getEditText().setEnabled(true);
break;
            }
        }
        catch (Exception e) {
			if (this.catchState == 0)
			    throw e;
			this.state = this.catchState;
			processBA.setLastException(e);
        }
    }
}
}
/**
 * Called from afterFirstLayout for every new instance, so each activity gets fresh wrappers. It
 * also sets the process-wide date format to day/month/year.
 */
public static String  _globals() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("","1",0);
mostCurrent._storagemanager = new manageexternalstorage();
mostCurrent._imageview1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
DateTime.setDateFormat("dd/MM/yyyy");
mostCurrent._imageview3 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imageview2 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imageview4 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imageview8 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imageview9 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._label3 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._label2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label50 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._telis = new FloatLabeledEditTextWrapper();
mostCurrent._phonedialog = new anywheresoftware.b4a.agraham.dialogs.InputDialog.CustomLayoutDialog();
return "";
}
/**
 * Empty handlers for events that the resumable subs consume through WaitFor.
 */
public static void  _dialog_result(int _result) throws Exception{
}
public static void  _dialog_ready(anywheresoftware.b4a.objects.PanelWrapper _pnl) throws Exception{
}
public static void  _mes_storageavailable() throws Exception{
}
public static void  _msgbox_result(int _result) throws Exception{
}
/**
 * Each tick starts a new sub. That sub turns the timer off, so normally a single tick runs, about
 * one second after the create sequence enabled the timer.
 */
public static void  _tecsus_tick() throws Exception{
ResumableSub_tecsus_tick rsub = new ResumableSub_tecsus_tick(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_tecsus_tick extends BA.ResumableSub {
public ResumableSub_tecsus_tick(main parent) {
this.parent = parent;
}
main parent;
TypefaceWrapper _fnt = null;
List _scanlist = null;
String _ssid = "";
String _scantext = "";
int _result = 0;
IntentWrapper _i = null;
int _sdkversion = 0;
RuntimePermissions _rp = null;
String _permission = "";
boolean _granted = false;
int _answer = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
try {

        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 45;
this.catchState = 44;
this.state = 3;
break;

case 3:
this.state = 4;
this.catchState = 44;
Common.LogImpl("","3",0);
// Replaces the start layout with the menu layout and stops the timer. Images sit at 14% and 48%
// from the top, 7% and 63% from the left, plus one at 32% from the top and 35% from the left,
// which centers it (35 + 30 + 35 = 100).
mostCurrent._imageview1.setVisible(false);
mostCurrent._activity.LoadLayout("",mostCurrent.activityBA);
mostCurrent._funciones._scaletextactivity(mostCurrent.activityBA,mostCurrent._activity);
_tecsustimer.setEnabled(false);
mostCurrent._imageview8.setWidth(Common.PerXToCurrent(30.0F,mostCurrent.activityBA));
mostCurrent._imageview8.setHeight(Common.PerYToCurrent(15.0F,mostCurrent.activityBA));
mostCurrent._imageview8.setTop(Common.PerYToCurrent(48.0F,mostCurrent.activityBA));
mostCurrent._imageview8.setLeft(Common.PerXToCurrent(7.0F,mostCurrent.activityBA));
mostCurrent._imageview9.setWidth(Common.PerXToCurrent(30.0F,mostCurrent.activityBA));
mostCurrent._imageview9.setHeight(Common.PerYToCurrent(15.0F,mostCurrent.activityBA));
mostCurrent._imageview9.setTop(Common.PerYToCurrent(32.0F,mostCurrent.activityBA));
mostCurrent._imageview9.setLeft(Common.PerXToCurrent(35.0F,mostCurrent.activityBA));
mostCurrent._imageview4.setWidth(Common.PerXToCurrent(30.0F,mostCurrent.activityBA));
mostCurrent._imageview4.setHeight(Common.PerYToCurrent(15.0F,mostCurrent.activityBA));
mostCurrent._imageview4.setTop(Common.PerYToCurrent(48.0F,mostCurrent.activityBA));
mostCurrent._imageview4.setLeft(Common.PerXToCurrent(63.0F,mostCurrent.activityBA));
mostCurrent._imageview3.setWidth(Common.PerXToCurrent(30.0F,mostCurrent.activityBA));
mostCurrent._imageview3.setHeight(Common.PerYToCurrent(15.0F,mostCurrent.activityBA));
mostCurrent._imageview3.setTop(Common.PerYToCurrent(14.0F,mostCurrent.activityBA));
mostCurrent._imageview3.setLeft(Common.PerXToCurrent(7.0F,mostCurrent.activityBA));
mostCurrent._imageview2.setWidth(Common.PerXToCurrent(30.0F,mostCurrent.activityBA));
mostCurrent._imageview2.setHeight(Common.PerYToCurrent(15.0F,mostCurrent.activityBA));
mostCurrent._imageview2.setTop(Common.PerYToCurrent(14.0F,mostCurrent.activityBA));
mostCurrent._imageview2.setLeft(Common.PerXToCurrent(63.0F,mostCurrent.activityBA));
mostCurrent._imageview1.setWidth(Common.PerXToCurrent(100.0F,mostCurrent.activityBA));
mostCurrent._imageview1.setHeight(Common.PerYToCurrent(5.2F,mostCurrent.activityBA));
mostCurrent._imageview1.setTop(Common.PerYToCurrent(0.0F,mostCurrent.activityBA));
mostCurrent._imageview1.setLeft(Common.PerXToCurrent(0.0F,mostCurrent.activityBA));
mostCurrent._label2.setWidth(Common.PerXToCurrent(90.0F,mostCurrent.activityBA));
mostCurrent._label2.setHeight(Common.PerYToCurrent(5.2F,mostCurrent.activityBA));
mostCurrent._label2.setTop(Common.PerYToCurrent(90.0F,mostCurrent.activityBA));
mostCurrent._label2.setLeft(Common.PerXToCurrent(5.0F,mostCurrent.activityBA));
_fnt = new TypefaceWrapper();
_fnt = (TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(), TypefaceWrapper.CreateNew(TypefaceWrapper.LoadFromAssets("COPRGTB.TTF"), 0));
_scanlist = new List();
_scanlist.Initialize();
_ssid = "";
_ssid = _wificonnect.getSSID(processBA);
_scantext = "";
// The scan results are converted to text and searched case-insensitively, so the substring
// appearing anywhere in that text counts as a match.
_scanlist = (List) AbsObjectWrapper.ConvertToWrapper(new List(), _wificonnect.getScanResults(processBA));
_scantext = BA.ObjectToString(_scanlist);
break;

case 4:
this.state = 21;
if (_scantext.toLowerCase().contains("optimus")) {
this.state = 6;
}else {
this.state = 20;
}
break;

case 6:
this.state = 7;
Common.LogImpl("",_scantext,0);
Common.LogImpl("","vista",0);
break;

case 7:
this.state = 18;
// The prompt appears only when a matching network is in range but the current SSID does not match.
if (_ssid.toLowerCase().contains("optimus")) {
this.state = 9;
}else {
this.state = 11;
}
break;

case 9:
this.state = 18;
break;

case 11:
this.state = 12;
_result = 0;
// Modal dialog whose only labeled button is the negative one. A POSITIVE result opens wifi
// settings in a new task.
_result = Common.Msgbox2(BA.ObjectToCharSequence("Se ha detectado en el ambiente la red Wifi de un dispositivo Optimus, si desea conectarse a ella para iniciar configuraci\u00f3n? use la contrase\u00f1a: 12345678, luego debe regresar a ACE3 para continuar"),BA.ObjectToCharSequence("Red Wifi OPTIMUS detectada"),"","","Cancelar",(Bitmap)(Common.Null),mostCurrent.activityBA);
break;

case 12:
this.state = 17;
if (_result == DialogResponse.POSITIVE) {
this.state = 14;
}else {
this.state = 16;
}
break;

case 14:
this.state = 17;
_i = new IntentWrapper();
_i.Initialize("android.settings.WIFI_SETTINGS","");
_i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
Common.StartActivity(processBA,(Object)(_i.getObject()));
break;

case 16:
this.state = 17;
break;

case 17:
this.state = 18;
break;

case 18:
this.state = 21;
break;

case 20:
this.state = 21;
Common.LogImpl("",BA.ObjectToString(_scanlist),0);
Common.LogImpl("","no vista",0);
break;

case 21:
this.state = 26;
// label50 is shown only when frame.txt exists; label3 is shown in every case.
if (File.Exists(File.getDirInternal(),"frame.txt")) {
this.state = 23;
}else {
this.state = 25;
}
break;

case 23:
this.state = 26;
mostCurrent._label50.setWidth(Common.PerXToCurrent(94.0F,mostCurrent.activityBA));
mostCurrent._label50.setHeight(Common.PerYToCurrent(8.0F,mostCurrent.activityBA));
mostCurrent._label50.setTop(Common.PerYToCurrent(70.0F,mostCurrent.activityBA));
mostCurrent._label50.setLeft(Common.PerXToCurrent(3.0F,mostCurrent.activityBA));
mostCurrent._label50.setVisible(true);
break;

case 25:
this.state = 26;
break;

case 26:
this.state = 27;
mostCurrent._label3.setWidth(Common.PerXToCurrent(60.0F,mostCurrent.activityBA));
mostCurrent._label3.setHeight(Common.PerYToCurrent(8.0F,mostCurrent.activityBA));
mostCurrent._label3.setTop(Common.PerYToCurrent(80.0F,mostCurrent.activityBA));
mostCurrent._label3.setLeft(Common.PerXToCurrent(20.0F,mostCurrent.activityBA));
mostCurrent._label3.setVisible(true);
_sdkversion = Phone.getSdkVersion();
// The storage manager is initialized with this module as its owner before either branch uses it.
mostCurrent._storagemanager._initialize(processBA,main.getObject(),"");
break;

case 27:
this.state = 42;
// Below API 30 the classic write permission is requested. From API 30 on, the manager is asked
// whether access already exists, and the dialog is offered only when it does not.
if (_sdkversion < 30) {
this.state = 29;
}else {
this.state = 31;
}
break;

case 29:
this.state = 42;
Common.LogImpl("","SDK = "+BA.NumberToString(_sdkversion)+" : Requesting WRITE_EXTERNAL_STORAGE permission",0);
_rp = new RuntimePermissions();
_rp.CheckAndRequest(processBA,"android.permission.WRITE_EXTERNAL_STORAGE");
Common.WaitFor("activity_permissionresult", processBA, this, null);
this.state = 46;
return;

case 31:
this.state = 32;
Common.LogImpl("","SDK = "+BA.NumberToString(_sdkversion)+" : Requesting MANAGE_EXTERNAL_STORAGE permission",0);
Common.LogImpl("","On Entry MANAGE_EXTERNAL_STORAGE = "+BA.ObjectToString(mostCurrent._storagemanager._hasaccess()),0);
break;

case 32:
this.state = 41;
if (Common.Not(mostCurrent._storagemanager._hasaccess())) {
this.state = 34;
}
break;

case 34:
this.state = 35;
Common.Msgbox2Async(BA.ObjectToCharSequence("Si usted en un usuario configurador y administrar\u00e1 m\u00faltiples alarmas, le recomendamos habilitar este permiso de almacenamiento, de lo contrario, puede omitirlo"),BA.ObjectToCharSequence("Ajuste para compatibilidad con APP OPTIMUS"),"Soy Configurador","","",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(Common.Null)),processBA,false);
Common.WaitFor("", processBA, this, null);
this.state = 47;
return;

case 35:
this.state = 40;
if (_answer == DialogResponse.POSITIVE) {
this.state = 37;
}else {
this.state = 39;
}
break;

case 37:
this.state = 40;
Common.LogImpl("","Getting permission",0);
// Asks the manager for access and waits for mes_storageavailable. The sub then ends without
// reading the outcome.
mostCurrent._storagemanager._getpermission();
Common.WaitFor("mes_storageavailable", processBA, this, null);
this.state = 48;
return;

case 39:
this.state = 40;
break;

case 40:
this.state = 41;
break;

case 41:
this.state = 42;
break;

case 42:
this.state = 45;
break;

case 44:
this.state = 45;
this.catchState = 0;
Common.LogImpl("",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
break;

case 45:
this.state = -1;
this.catchState = 0;
break;

case 46:
this.state = 42;
_permission = (String) result[0];
_granted = (Boolean) result[1];
// The grant is only logged; nothing else depends on it.
Common.LogImpl("","PERMISSION_WRITE_EXTERNAL_STORAGE = "+Common.SmartStringFormatter("",(Object)(_granted)),0);
break;

case 47:
this.state = 35;
_answer = (Integer) result[0];
break;

case 48:
this.state = 40;
break;
            }
        }
        catch (Exception e) {
			if (this.catchState == 0)
			    throw e;
			this.state = this.catchState;
			processBA.setLastException(e);
        }
    }
}
}
/**
 * Re-checks the confirm button for any non-empty new text. When the field becomes empty the check
 * is skipped, and the button keeps its previous state.
 */
public static String  _telis_textchanged(String _old,String _new) throws Exception{
try { if ((_new).equals("") == false) { 
_updateconfirmbutton();
 };
 } 
       catch (Exception e6) {
			processBA.setLastException(e6);
anywheresoftware.b4a.keywords.Common.LogImpl("",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
public static String  _updateconfirmbutton() throws Exception{
// Valid means exactly ten characters. For example, "0123456789" enables confirm, while nine or
// eleven characters disable it.
try { boolean _valid = mostCurrent._telis.getText().length()==10;
mostCurrent._phonedialog.GetButton(DialogResponse.POSITIVE).setEnabled(_valid);
 } 
       catch (Exception e3) {
			processBA.setLastException(e3);
anywheresoftware.b4a.keywords.Common.LogImpl("",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
}

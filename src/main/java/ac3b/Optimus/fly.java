/*
 * Runs one screen of the app: it builds text commands for an alarm unit and hands them to the
 * phone's messaging app, and it appends SMS replies from that unit to a text box. Android
 * lifecycle callbacks are passed on to the B4A runtime. onCreate builds the layout container,
 * WaitForLayout polls until that container has a size, and afterFirstLayout then creates the
 * activity context, initializes globals and raises activity_create and activity_resume. Static
 * fields hold the state shared across instances, and mostCurrent names the live instance, which
 * the deferred steps check before they run. Click handlers check the input fields and pass a
 * password-prefixed command to _sendcommandbysms, while the SMS interceptor and resetTimer switch
 * between listening and a one-second pause.
 */
package ac3b.Optimus;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.phone.PhoneEvents;
import anywheresoftware.b4j.object.JavaObject;

import b4a.util.BClipboard;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class fly extends Activity implements B4AActivity{
	/**
	 * Instance that is currently in front. onCreate and onResume set it, and onPause clears it
	 * unless dontPause is set. Deferred runnables compare against it so that stale instances do
	 * nothing.
	 */
	public static fly mostCurrent;
	/**
	 * Set once WaitForLayout has seen a non-zero width, so the posted runnable stops polling and
	 * afterFirstLayout runs only once per created instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create has been raised in this process. It is passed as the
	 * FirstTime argument and decides whether the SHELL event is raised in shell mode.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun;
	BALayout layout;
	/**
	 * Process-wide runtime context. It is created once, by the first onCreate, and is then reused
	 * by every later instance of this activity.
	 */
	public static BA processBA;
	/**
	 * Per-instance context bound to the layout. It stays null until afterFirstLayout runs, which
	 * is why onResume checks it before posting a resume message.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes it
     * if it is still alive and is not the new instance.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When set, onPause still raises activity_pause but keeps the process marked as running and
     * keeps mostCurrent.
     */
    public static boolean dontPause;
    
/**
 * Sender and body of the last intercepted SMS. They are written by _si_messagereceived and reset
 * by _process_globals.
 */
public static String senderNumber = "";
public static String messageBody = "";
/**
 * Shared SMS listener. It is stopped in the message handler and re-initialized when resetTimer
 * ticks, so at most one message is handled per one-second window.
 */
public static anywheresoftware.b4a.phone.PhoneEvents.SMSInterceptor smsInterceptor;
/**
 * One-shot timer whose "resta" event restarts SMS interception. It is created in _process_globals
 * and initialized, disabled, in _activity_create.
 */
public static anywheresoftware.b4a.objects.Timer resetTimer;
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edittext60 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edittext61 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edittext62 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edittext63 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edittext64 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edittext65 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edittext66 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edittext67 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edittext68 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edittext69 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edittext70 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label3 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label4 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label5 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label6 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label7 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label8 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label9 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label10 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label11 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _label12 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _button33 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _button34 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _button35 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _button36 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _button37 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _button38 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _button39 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _button41 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _button43 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _button71 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _button2 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _button3 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview1 = null;
public main _main = null;
public bon _bon = null;
public but _but = null;
public cl _cl = null;
public co _co = null;
public doli _doli = null;
public eq _eq = null;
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
 * Lazily cached results of subExists for the key events, so the lookup by name happens on the
 * first key press only.
 */
private Boolean onKeySubExist = null;
private Boolean onKeyUpSubExist = null;

	/**
	 * This event will be raised for Android permission results.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode,
		String[] permissions, int[] grantResults) {
		// Raises one activity_permissionresult event per requested permission, with the permission
		// name and a granted flag. grantResults must be at least as long as permissions. An empty
		// array raises nothing.
		for (int i = 0;i < permissions.length;i++) {
			Object[] o;
			if (grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED)
				o = new Object[] {permissions[i], true};
			else
				o = new Object[] {permissions[i], false};
		    // This callback can arrive outside the event flow, so the event is queued through the
		    // runtime's different-thread path rather than raised directly.
		    processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
		}
		
	}

@Override
	public void onCreate(Bundle savedInstanceState) {
		// When processBA already exists, this is a re-creation (for example after rotation). Any
		// older instance remembered in previousOne is then finished, so two copies are not alive
		// together.
		super.onCreate(savedInstanceState);
        mostCurrent = this;
        if (processBA == null) {
		    // The runtime context is built from the application context rather than this activity,
		    // so it outlives any single instance. loadHtSubs registers this class's event methods
		    // so that events can be raised by name.
		    processBA = new BA(this.getApplicationContext(), null, null, "ac3b.Optimus", "");
		    processBA.loadHtSubs(this.getClass());
	        // The display density is recorded once and used by BALayout when scaling positions.
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (fly).");
				p.finish();
			}
		}
        // Marks the process paused until afterFirstLayout finishes. Events raised in between are
        // then treated as arriving while the activity is not running.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// Android requires window features to be requested before content is set, so this must
		// stay above setContentView.
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
		
		// Clears the shared pointer to the old activity context. Until afterFirstLayout publishes
		// a new one, nothing reaches views of a discarded instance.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // The runnable is posted only when the starter helper reports that the activity may
        // proceed now. Otherwise the starter helper is handed wl to run later.
        WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout has been measured. Only then are percentage-based sizes
	 * meaningful, so activity_create must not run before this.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			// Stops the polling if this instance was already set up, or if onPause cleared
			// mostCurrent while waiting.
			if (afterFirstLayout)
				return;
            if (mostCurrent == null)
                return;
            
			// A zero width means the layout has not been measured yet. The runnable re-posts
			// itself and checks again 5 ms later.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Pins the container's layout params to the measured pixel size. Later changes such as
			// the soft keyboard then do not resize the views placed by percentage.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A newer instance may have replaced this one while the layout was pending. In that case
        // this one is not initialized at all.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "ac3b.Optimus", "");
        
        // Publishes the new context through a weak reference, so the process context does not keep
        // this activity alive after it is destroyed.
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Resets the runtime's view id counter, so the views created by this layout are numbered
        // from zero again.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals are initialized before the activity globals, and both before
        // activity_create. _activity_create dereferences the view wrappers that _globals creates
        // and the shared interceptor and timer that _process_globals creates.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (fly) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared after the first create event, so later re-creations pass FirstTime as false.
		isFirst = false;
		// activity_create runs user code that may have started another activity, which pauses this
		// one and clears mostCurrent. Resume is skipped in that case.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (fly) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called by reflection and only on API 11 or later, so the menu
        // is rebuilt from menuItems after activity_create has added items.
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}
	/**
	 * Collects menu items that the user code adds during activity_create. The list is created on
	 * the first call, and onCreateOptionsMenu turns its entries into real menu entries.
	 */
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when an activity_actionbarhomeclick
            // handler exists, so a tap is never routed to a missing handler. Any reflection
            // failure is printed and ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over menu creation, and the collected items are not
        // added.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// Returning false when no items were added tells Android not to show an options menu.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= 11) {
				try {
                    // Items flagged addToBar get setShowAsAction(1), called by reflection so that
                    // the code also runs below API 11.
                    if (bmi.addToBar) {
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Each item gets its own listener that carries the item's event name in lower case. A
			// click then raises, for example, "save_click" for an item with event name "Save".
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	 
 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
    // Only the action bar home button is handled here and raised as activity_actionbarhomeclick.
    // Every other item goes to the superclass, because regular items already have their own click
    // listeners.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(Menu menu) {
    super.onPrepareOptionsMenu(menu);
    // The prepare hook's result is ignored, and true is always returned, so the menu is always
    // shown.
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 @Override
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
@Override
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
@Override
public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The window focus event is raised only when a handler exists, which avoids a by-name
       // dispatch on every focus change.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
   }
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			// Raises the item's click event on the UI path and passes the item title as the
			// sender. Returning true marks the click as handled.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return fly.class;
	}
	/**
	 * Key presses first go to any registered hook, then to an activity_keypress handler if one
	 * exists. A false result lets the public onKeyDown fall back to Android's default handling.
	 */
	private Boolean onKeyDown(Integer keyCode, KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            // On API 18 and later the back key is consumed at once, and the handler runs from a
            // posted message instead of inside the key callback. Any finish() therefore happens
            // after the key event returns.
            if (keyCode == KeyEvent.KEYCODE_BACK &&
                Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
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
	 * Runs the activity_keypress handler, either posted later with kc set or called directly with
	 * a key code.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A missing result (null) or true counts as consumed. For a false result, only the
			// back key gets an action here: the activity finishes itself, which mirrors the
			// default back behaviour.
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
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (onKeyDown(Integer.valueOf(keyCode), event))
			return true;
		else
			return super.onKeyDown(keyCode, event);
	}
	/**
	 * Same order as key down: the hook first, then activity_keyup if it exists. A null or true
	 * result consumes the key.
	 */
	private Boolean onKeyUp(Integer keyCode, KeyEvent event) {
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return false;
	}
	@Override
	 public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (onKeyUp(Integer.valueOf(keyCode), event))
			return true;
		else
			return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Replaces the stored intent, so later calls to getIntent return the newest intent instead
		// of the one that first started the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
    }
    @Override 
	public void onPause() {
		super.onPause();
        // An instance that never finished its first layout, or that is no longer current, raised
        // no create event, so it gets no pause event either.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		// Open dialogs are dismissed before the pause event, so user code in activity_pause does
		// not run with a modal box still showing.
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (fly) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (fly) Pause event (activity is not paused). **");
        // The pause event is told whether the activity is finishing. That is the UserClosed value
        // that _activity_pause receives.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Clearing mostCurrent makes any pending WaitForLayout or ResumeMessage for this instance
        // return without doing anything.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that pauses without finishing is remembered, so that a later onCreate can
        // finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Drops the reference once this instance is destroyed, so a later onCreate has nothing
		// left to finish.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // The resume event is posted rather than raised inline, so it runs after Android has
        // finished the onResume sequence.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the instance weakly, so a queued message does not keep a closed activity alive.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			// Returns without resuming when the activity was paused again, or replaced, before the
			// posted message ran.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (fly) Resume **");
		    if (mostCurrent != null)
		        processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
            
		}
    }
	@Override
	 protected void onActivityResult(int requestCode, int resultCode,
	     Intent data) {
		// The result, including its data, goes to the runtime first. The hook then gets only the
		// request and result codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
        
	}
	/**
	 * Raises the "globals" event through processBA without creating activity objects. This class's
	 * _globals creates the view wrappers.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

/**
 * Calls initializeProcessGlobals on the package's main class by reflection. Any failure, such as a
 * missing class or method, is rethrown unchecked and stops the activity's creation.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    }

/**
 * Builds the screen. It loads the layout, fills the account number and password fields from the
 * starter module, and places every view at a percentage of the activity size. It then prepares the
 * SMS timer and interceptor and tints the text fields. Any exception is stored and logged, and the
 * rest of the setup is skipped.
 */
public static String _activity_create(boolean _firsttime) throws Exception{
try {
// The font scale is reset before the layout loads, and text is scaled just after it, so text sizes
// follow the scaling rules in funciones.
mostCurrent._funciones._resetfontscale(mostCurrent.activityBA);
mostCurrent._activity.LoadLayout("",mostCurrent.activityBA);
mostCurrent._funciones._scaletextactivity(mostCurrent.activityBA,mostCurrent._activity);
// Both _laststate and _logincode in the starter module are cleared each time this screen is
// created.
mostCurrent._starter._laststate = "";
// PerXToCurrent and PerYToCurrent turn a percentage of the activity's width or height into pixels.
// On a 1080 x 1920 screen this bar is 1080 px wide and 5.2% of 1920, about 99 px, tall, at the
// top-left corner.
mostCurrent._label12.setWidth(Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._label12.setHeight(Common.PerYToCurrent((float) (5.2),mostCurrent.activityBA));
mostCurrent._label12.setTop(Common.PerYToCurrent((float) (0),mostCurrent.activityBA));
mostCurrent._label12.setLeft(Common.PerXToCurrent((float) (0),mostCurrent.activityBA));
mostCurrent._starter._logincode = "";
mostCurrent._edittext60.setText(BA.ObjectToCharSequence(mostCurrent._starter._accountid));
mostCurrent._edittext70.setText(BA.ObjectToCharSequence(mostCurrent._starter._accountkey));
// The number field and its label share the same top and left, so the label sits over the field.
// Fields are 8% of the height and labels 7%, which leaves the lower part of each field uncovered.
mostCurrent._edittext60.setWidth(Common.PerXToCurrent((float) (46),mostCurrent.activityBA));
mostCurrent._edittext60.setHeight(Common.PerYToCurrent((float) (8),mostCurrent.activityBA));
mostCurrent._edittext60.setTop(Common.PerYToCurrent((float) (7.2),mostCurrent.activityBA));
mostCurrent._edittext60.setLeft(Common.PerXToCurrent((float) (3),mostCurrent.activityBA));
mostCurrent._label1.setWidth(Common.PerXToCurrent((float) (45),mostCurrent.activityBA));
mostCurrent._label1.setHeight(Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._label1.setTop(Common.PerYToCurrent((float) (7.2),mostCurrent.activityBA));
mostCurrent._label1.setLeft(Common.PerXToCurrent((float) (3),mostCurrent.activityBA));
// The password field takes the right half of the first row: 51% from the left and 46% wide, ending
// at 97%, which mirrors the 3% margin on the left.
mostCurrent._edittext70.setWidth(Common.PerXToCurrent((float) (46),mostCurrent.activityBA));
mostCurrent._edittext70.setHeight(Common.PerYToCurrent((float) (8),mostCurrent.activityBA));
mostCurrent._edittext70.setTop(Common.PerYToCurrent((float) (7.2),mostCurrent.activityBA));
mostCurrent._edittext70.setLeft(Common.PerXToCurrent((float) (51),mostCurrent.activityBA));
mostCurrent._label2.setWidth(Common.PerXToCurrent((float) (46),mostCurrent.activityBA));
mostCurrent._label2.setHeight(Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._label2.setTop(Common.PerYToCurrent((float) (7.2),mostCurrent.activityBA));
mostCurrent._label2.setLeft(Common.PerXToCurrent((float) (51),mostCurrent.activityBA));
mostCurrent._button33.setWidth(Common.PerXToCurrent((float) (25),mostCurrent.activityBA));
mostCurrent._button33.setHeight(Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._button33.setTop(Common.PerYToCurrent((float) (16.2),mostCurrent.activityBA));
mostCurrent._button33.setLeft(Common.PerXToCurrent((float) (3),mostCurrent.activityBA));
mostCurrent._edittext61.setWidth(Common.PerXToCurrent((float) (67),mostCurrent.activityBA));
mostCurrent._edittext61.setHeight(Common.PerYToCurrent((float) (8),mostCurrent.activityBA));
mostCurrent._edittext61.setTop(Common.PerYToCurrent((float) (16.2),mostCurrent.activityBA));
mostCurrent._edittext61.setLeft(Common.PerXToCurrent((float) (30),mostCurrent.activityBA));
mostCurrent._label3.setWidth(Common.PerXToCurrent((float) (67),mostCurrent.activityBA));
mostCurrent._label3.setHeight(Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._label3.setTop(Common.PerYToCurrent((float) (16.2),mostCurrent.activityBA));
mostCurrent._label3.setLeft(Common.PerXToCurrent((float) (30),mostCurrent.activityBA));
mostCurrent._button34.setWidth(Common.PerXToCurrent((float) (25),mostCurrent.activityBA));
mostCurrent._button34.setHeight(Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._button34.setTop(Common.PerYToCurrent((float) (25.2),mostCurrent.activityBA));
mostCurrent._button34.setLeft(Common.PerXToCurrent((float) (3),mostCurrent.activityBA));
// The third row splits into three fields and labels, starting at about 30%, 63% and 75% from the
// left. Together they hold the three values that _button34_click sends.
mostCurrent._edittext62.setWidth(Common.PerXToCurrent((float) (31),mostCurrent.activityBA));
mostCurrent._edittext62.setHeight(Common.PerYToCurrent((float) (8),mostCurrent.activityBA));
mostCurrent._edittext62.setTop(Common.PerYToCurrent((float) (25.2),mostCurrent.activityBA));
mostCurrent._edittext62.setLeft(Common.PerXToCurrent((float) (31),mostCurrent.activityBA));
mostCurrent._label4.setWidth(Common.PerXToCurrent((float) (32),mostCurrent.activityBA));
mostCurrent._label4.setHeight(Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._label4.setTop(Common.PerYToCurrent((float) (25.2),mostCurrent.activityBA));
mostCurrent._label4.setLeft(Common.PerXToCurrent((float) (30),mostCurrent.activityBA));
mostCurrent._edittext63.setWidth(Common.PerXToCurrent((float) (11),mostCurrent.activityBA));
mostCurrent._edittext63.setHeight(Common.PerYToCurrent((float) (8),mostCurrent.activityBA));
mostCurrent._edittext63.setTop(Common.PerYToCurrent((float) (25.2),mostCurrent.activityBA));
mostCurrent._edittext63.setLeft(Common.PerXToCurrent((float) (63),mostCurrent.activityBA));
mostCurrent._label5.setWidth(Common.PerXToCurrent((float) (12),mostCurrent.activityBA));
mostCurrent._label5.setHeight(Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._label5.setTop(Common.PerYToCurrent((float) (25.2),mostCurrent.activityBA));
mostCurrent._label5.setLeft(Common.PerXToCurrent((float) (62.5),mostCurrent.activityBA));
mostCurrent._edittext64.setWidth(Common.PerXToCurrent((float) (22),mostCurrent.activityBA));
mostCurrent._edittext64.setHeight(Common.PerYToCurrent((float) (8),mostCurrent.activityBA));
mostCurrent._edittext64.setTop(Common.PerYToCurrent((float) (25.2),mostCurrent.activityBA));
mostCurrent._edittext64.setLeft(Common.PerXToCurrent((float) (75),mostCurrent.activityBA));
mostCurrent._label6.setWidth(Common.PerXToCurrent((float) (22),mostCurrent.activityBA));
mostCurrent._label6.setHeight(Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._label6.setTop(Common.PerYToCurrent((float) (25.2),mostCurrent.activityBA));
mostCurrent._label6.setLeft(Common.PerXToCurrent((float) (75),mostCurrent.activityBA));
mostCurrent._button35.setWidth(Common.PerXToCurrent((float) (25),mostCurrent.activityBA));
mostCurrent._button35.setHeight(Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._button35.setTop(Common.PerYToCurrent((float) (32.7),mostCurrent.activityBA));
mostCurrent._button35.setLeft(Common.PerXToCurrent((float) (3),mostCurrent.activityBA));
mostCurrent._edittext65.setWidth(Common.PerXToCurrent((float) (67),mostCurrent.activityBA));
mostCurrent._edittext65.setHeight(Common.PerYToCurrent((float) (8),mostCurrent.activityBA));
mostCurrent._edittext65.setTop(Common.PerYToCurrent((float) (32.7),mostCurrent.activityBA));
mostCurrent._edittext65.setLeft(Common.PerXToCurrent((float) (30),mostCurrent.activityBA));
mostCurrent._label7.setWidth(Common.PerXToCurrent((float) (67),mostCurrent.activityBA));
mostCurrent._label7.setHeight(Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._label7.setTop(Common.PerYToCurrent((float) (32.7),mostCurrent.activityBA));
mostCurrent._label7.setLeft(Common.PerXToCurrent((float) (30),mostCurrent.activityBA));
mostCurrent._button36.setWidth(Common.PerXToCurrent((float) (25),mostCurrent.activityBA));
mostCurrent._button36.setHeight(Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._button36.setTop(Common.PerYToCurrent((float) (40.7),mostCurrent.activityBA));
mostCurrent._button36.setLeft(Common.PerXToCurrent((float) (3),mostCurrent.activityBA));
// Rows with buttons only place them at 3%, 37.5% and 72% from the left. With a width of 25%, this
// leaves even gaps of 9.5% and 9.5%.
mostCurrent._button71.setWidth(Common.PerXToCurrent((float) (25),mostCurrent.activityBA));
mostCurrent._button71.setHeight(Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._button71.setTop(Common.PerYToCurrent((float) (40.7),mostCurrent.activityBA));
mostCurrent._button71.setLeft(Common.PerXToCurrent((float) (37.5),mostCurrent.activityBA));
mostCurrent._button38.setWidth(Common.PerXToCurrent((float) (25),mostCurrent.activityBA));
mostCurrent._button38.setHeight(Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._button38.setTop(Common.PerYToCurrent((float) (49.7),mostCurrent.activityBA));
mostCurrent._button38.setLeft(Common.PerXToCurrent((float) (3),mostCurrent.activityBA));
mostCurrent._button3.setWidth(Common.PerXToCurrent((float) (25),mostCurrent.activityBA));
mostCurrent._button3.setHeight(Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._button3.setTop(Common.PerYToCurrent((float) (49.7),mostCurrent.activityBA));
mostCurrent._button3.setLeft(Common.PerXToCurrent((float) (37.5),mostCurrent.activityBA));
mostCurrent._button39.setWidth(Common.PerXToCurrent((float) (25),mostCurrent.activityBA));
mostCurrent._button39.setHeight(Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._button39.setTop(Common.PerYToCurrent((float) (49.7),mostCurrent.activityBA));
mostCurrent._button39.setLeft(Common.PerXToCurrent((float) (72),mostCurrent.activityBA));
mostCurrent._button2.setWidth(Common.PerXToCurrent((float) (25),mostCurrent.activityBA));
mostCurrent._button2.setHeight(Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._button2.setTop(Common.PerYToCurrent((float) (58.7),mostCurrent.activityBA));
mostCurrent._button2.setLeft(Common.PerXToCurrent((float) (3),mostCurrent.activityBA));
mostCurrent._button37.setWidth(Common.PerXToCurrent((float) (25),mostCurrent.activityBA));
mostCurrent._button37.setHeight(Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._button37.setTop(Common.PerYToCurrent((float) (58.7),mostCurrent.activityBA));
mostCurrent._button37.setLeft(Common.PerXToCurrent((float) (72),mostCurrent.activityBA));
mostCurrent._imageview1.setWidth(Common.PerXToCurrent((float) (10),mostCurrent.activityBA));
mostCurrent._imageview1.setHeight(Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._imageview1.setTop(Common.PerYToCurrent((float) (58.7),mostCurrent.activityBA));
mostCurrent._imageview1.setLeft(Common.PerXToCurrent((float) (45),mostCurrent.activityBA));
mostCurrent._button41.setWidth(Common.PerXToCurrent((float) (25),mostCurrent.activityBA));
mostCurrent._button41.setHeight(Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._button41.setTop(Common.PerYToCurrent((float) (66.7),mostCurrent.activityBA));
mostCurrent._button41.setLeft(Common.PerXToCurrent((float) (3),mostCurrent.activityBA));
mostCurrent._edittext66.setWidth(Common.PerXToCurrent((float) (40),mostCurrent.activityBA));
mostCurrent._edittext66.setHeight(Common.PerYToCurrent((float) (8),mostCurrent.activityBA));
mostCurrent._edittext66.setTop(Common.PerYToCurrent((float) (66.7),mostCurrent.activityBA));
mostCurrent._edittext66.setLeft(Common.PerXToCurrent((float) (30),mostCurrent.activityBA));
mostCurrent._label8.setWidth(Common.PerXToCurrent((float) (40),mostCurrent.activityBA));
mostCurrent._label8.setHeight(Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._label8.setTop(Common.PerYToCurrent((float) (66.7),mostCurrent.activityBA));
mostCurrent._label8.setLeft(Common.PerXToCurrent((float) (30),mostCurrent.activityBA));
mostCurrent._edittext67.setWidth(Common.PerXToCurrent((float) (25),mostCurrent.activityBA));
mostCurrent._edittext67.setHeight(Common.PerYToCurrent((float) (8),mostCurrent.activityBA));
mostCurrent._edittext67.setTop(Common.PerYToCurrent((float) (66.7),mostCurrent.activityBA));
mostCurrent._edittext67.setLeft(Common.PerXToCurrent((float) (72),mostCurrent.activityBA));
mostCurrent._label9.setWidth(Common.PerXToCurrent((float) (25),mostCurrent.activityBA));
mostCurrent._label9.setHeight(Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._label9.setTop(Common.PerYToCurrent((float) (66.7),mostCurrent.activityBA));
mostCurrent._label9.setLeft(Common.PerXToCurrent((float) (72),mostCurrent.activityBA));
mostCurrent._button43.setWidth(Common.PerXToCurrent((float) (25),mostCurrent.activityBA));
mostCurrent._button43.setHeight(Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._button43.setTop(Common.PerYToCurrent((float) (74.2),mostCurrent.activityBA));
mostCurrent._button43.setLeft(Common.PerXToCurrent((float) (3),mostCurrent.activityBA));
mostCurrent._edittext68.setWidth(Common.PerXToCurrent((float) (67),mostCurrent.activityBA));
mostCurrent._edittext68.setHeight(Common.PerYToCurrent((float) (8),mostCurrent.activityBA));
mostCurrent._edittext68.setTop(Common.PerYToCurrent((float) (74.2),mostCurrent.activityBA));
mostCurrent._edittext68.setLeft(Common.PerXToCurrent((float) (30),mostCurrent.activityBA));
mostCurrent._label10.setWidth(Common.PerXToCurrent((float) (67),mostCurrent.activityBA));
mostCurrent._label10.setHeight(Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._label10.setTop(Common.PerYToCurrent((float) (74.2),mostCurrent.activityBA));
mostCurrent._label10.setLeft(Common.PerXToCurrent((float) (30),mostCurrent.activityBA));
// The reply area spans 94% of the width and 16.3% of the height, from 81.7% down to 98%.
// _si_messagereceived appends incoming texts here.
mostCurrent._edittext69.setWidth(Common.PerXToCurrent((float) (94),mostCurrent.activityBA));
mostCurrent._edittext69.setHeight(Common.PerYToCurrent((float) (16.3),mostCurrent.activityBA));
mostCurrent._edittext69.setTop(Common.PerYToCurrent((float) (81.7),mostCurrent.activityBA));
mostCurrent._edittext69.setLeft(Common.PerXToCurrent((float) (3),mostCurrent.activityBA));
mostCurrent._label11.setWidth(Common.PerXToCurrent((float) (94),mostCurrent.activityBA));
mostCurrent._label11.setHeight(Common.PerYToCurrent((float) (15.3),mostCurrent.activityBA));
mostCurrent._label11.setTop(Common.PerYToCurrent((float) (81.7),mostCurrent.activityBA));
mostCurrent._label11.setLeft(Common.PerXToCurrent((float) (3),mostCurrent.activityBA));
// The timer raises the "resta" event (handled by _resta_tick) after 1000 ms. It starts disabled,
// and only a received message enables it.
resetTimer.Initialize(processBA,"resta",(long) (1000));
resetTimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
// Starts intercepting incoming SMS, with the priority value shown.
smsInterceptor.Initialize2("",processBA,(int) (-727379969));
// All eleven text fields get the same background tint for both the focused and the enabled state.
_setbuttontint((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(mostCurrent._edittext60.getObject())),1048575,1048575);
_setbuttontint((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(mostCurrent._edittext61.getObject())),1048575,1048575);
_setbuttontint((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(mostCurrent._edittext62.getObject())),1048575,1048575);
_setbuttontint((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(mostCurrent._edittext63.getObject())),1048575,1048575);
_setbuttontint((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(mostCurrent._edittext64.getObject())),1048575,1048575);
_setbuttontint((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(mostCurrent._edittext65.getObject())),1048575,1048575);
_setbuttontint((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(mostCurrent._edittext66.getObject())),1048575,1048575);
_setbuttontint((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(mostCurrent._edittext67.getObject())),1048575,1048575);
_setbuttontint((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(mostCurrent._edittext68.getObject())),1048575,1048575);
_setbuttontint((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(mostCurrent._edittext69.getObject())),1048575,1048575);
_setbuttontint((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(mostCurrent._edittext70.getObject())),1048575,1048575);
} 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
/**
 * Handles an incoming SMS. Listening stops at once, and the sender and body are stored in the
 * static fields.
 */
public static boolean  _si_messagereceived(String _msgfrom,String _msgbody) throws Exception{
try {
smsInterceptor.StopListening();
senderNumber = _msgfrom;
messageBody = _msgbody;
// Only texts whose sender string equals the number field exactly are shown. A number written in a
// different format, for example with a country prefix, does not match, and its message is stored
// but not displayed.
if ((_msgfrom).equals(mostCurrent._edittext60.getText())) { 
// Bodies are appended with no separator: after "OK" and then "ON" arrive, the box reads "OKON".
mostCurrent._edittext69.setText(BA.ObjectToCharSequence(mostCurrent._edittext69.getText()+""+messageBody));
 };
// Enabling the timer schedules _resta_tick one second later, which restarts listening. Messages
// that arrive in between are not handled by this screen.
resetTimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
// Returns False to the interceptor, so the message is not claimed here. Any exception is logged,
// and false is returned as well.
return anywheresoftware.b4a.keywords.Common.False;
} 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
return false;
 }
}
/**
 * Stops the timer first, so it acts as a one-shot, and then re-initializes the interceptor with
 * the same values as _activity_create, which resumes listening.
 */
public static String  _resta_tick() throws Exception{
try {
resetTimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
smsInterceptor.Initialize2("",processBA,(int) (-727379969));
} 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
/**
 * No work is done on pause. The interceptor and timer are static and are not stopped here.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
try {
// Clears the starter module's _laststate on every resume, as _activity_create does when the screen
// is created.
mostCurrent._starter._laststate = "";
} 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
public static String  _button2_click() throws Exception{
try {
// Every sending handler starts with this guard: the number and password must be non-empty, and the
// number must have at least 10 characters. For example, "123456789" has 9 characters and shows the
// toast instead of sending.
if ((mostCurrent._edittext60.getText()).equals("") || (mostCurrent._edittext70.getText()).equals("") || mostCurrent._edittext60.getText().length()<10) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Ingrese arriba el número de la alarma y contraseña correctamente"),anywheresoftware.b4a.keywords.Common.True);
 }else {
// Commands are the password followed by a slash-separated path. With password "1234" this sends
// "1234/mast/on/" to the alarm number.
_sendcommandbysms(mostCurrent._edittext60.getText(),mostCurrent._edittext70.getText()+"/mast/on/");
 };
} 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
public static String  _button3_click() throws Exception{
try {
if ((mostCurrent._edittext60.getText()).equals("") || (mostCurrent._edittext70.getText()).equals("") || mostCurrent._edittext60.getText().length()<10) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Ingrese arriba el número de la alarma y contraseña correctamente"),anywheresoftware.b4a.keywords.Common.True);
 }else {
// Sends the password followed by "/tcon/off/". _button38_click sends the same command with "on".
_sendcommandbysms(mostCurrent._edittext60.getText(),mostCurrent._edittext70.getText()+"/tcon/off/");
 };
} 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
public static String  _button33_click() throws Exception{
try {
if ((mostCurrent._edittext60.getText()).equals("") || (mostCurrent._edittext70.getText()).equals("") || mostCurrent._edittext60.getText().length()<10) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Ingrese arriba el número de la alarma y contraseña correctamente"),anywheresoftware.b4a.keywords.Common.True);
 }else {
// The value must be non-empty and between 0 and 180 inclusive. Text that is not a number makes
// parseDouble throw, and the catch block below only logs it, with no toast. Input "90" with
// password "1234" sends "1234/time/90/".
if ((mostCurrent._edittext61.getText()).equals("") || Double.parseDouble(mostCurrent._edittext61.getText())>180 || Double.parseDouble(mostCurrent._edittext61.getText())<0) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("ingrese datos validos en el campo de texto antes de enviar"),anywheresoftware.b4a.keywords.Common.True);
 }else {
_sendcommandbysms(mostCurrent._edittext60.getText(),mostCurrent._edittext70.getText()+"/time/"+mostCurrent._edittext61.getText()+"/");
 };
 };
} 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
public static String  _button34_click() throws Exception{
try {
if ((mostCurrent._edittext60.getText()).equals("") || (mostCurrent._edittext70.getText()).equals("") || mostCurrent._edittext60.getText().length()<10) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Ingrese arriba el número de la alarma y contraseña correctamente"),anywheresoftware.b4a.keywords.Common.True);
 }else {
// All three fields must be filled, and the middle one must parse to a number from 1 to 3. The
// other two fields are not checked beyond being non-empty.
if ((mostCurrent._edittext62.getText()).equals("") || (mostCurrent._edittext63.getText()).equals("") || (mostCurrent._edittext64.getText()).equals("") || Double.parseDouble(mostCurrent._edittext63.getText())>3 || Double.parseDouble(mostCurrent._edittext63.getText())<1) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("ingrese datos validos en los 3 campos de texto antes de enviar"),anywheresoftware.b4a.keywords.Common.True);
 }else {
// The three values are joined with "/", "*" and "=". For example, "net", "2" and "abc" with
// password "1234" give "1234/wifi/net/2*abc=".
_sendcommandbysms(mostCurrent._edittext60.getText(),mostCurrent._edittext70.getText()+"/wifi/"+mostCurrent._edittext62.getText()+"/"+mostCurrent._edittext63.getText()+"*"+mostCurrent._edittext64.getText()+"=");
 };
 };
} 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
public static String  _button35_click() throws Exception{
try {
if ((mostCurrent._edittext60.getText()).equals("") || (mostCurrent._edittext70.getText()).equals("") || mostCurrent._edittext60.getText().length()<10) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Ingrese arriba el número de la alarma y contraseña correctamente"),anywheresoftware.b4a.keywords.Common.True);
 }else {
// Rejects an empty value and the exact strings "alcom" and "Alcom". Other capitalizations are
// compared case-sensitively and therefore pass.
if ((mostCurrent._edittext65.getText()).equals("") || (mostCurrent._edittext65.getText()).equals("alcom") || (mostCurrent._edittext65.getText()).equals("Alcom")) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("ingrese datos validos en el campo de texto antes de enviar"),anywheresoftware.b4a.keywords.Common.True);
 }else {
// Unlike the other commands, this one has no trailing slash: "1234/wifi/" followed directly by the
// field text.
_sendcommandbysms(mostCurrent._edittext60.getText(),mostCurrent._edittext70.getText()+"/wifi/"+mostCurrent._edittext65.getText()+"");
 };
 };
} 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
public static String  _button36_click() throws Exception{
try {
if ((mostCurrent._edittext60.getText()).equals("") || (mostCurrent._edittext70.getText()).equals("") || mostCurrent._edittext60.getText().length()<10) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Ingrese arriba el número de la alarma y contraseña correctamente"),anywheresoftware.b4a.keywords.Common.True);
 }else {
// Sends the password followed by "/dato/on/". _button71_click sends the same command with "off".
_sendcommandbysms(mostCurrent._edittext60.getText(),mostCurrent._edittext70.getText()+"/dato/on/");
 };
} 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
public static String  _button37_click() throws Exception{
try {
if ((mostCurrent._edittext60.getText()).equals("") || (mostCurrent._edittext70.getText()).equals("") || mostCurrent._edittext60.getText().length()<10) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Ingrese arriba el número de la alarma y contraseña correctamente"),anywheresoftware.b4a.keywords.Common.True);
 }else {
// Needs only the number and password guard and sends the password followed by "/line/on/".
_sendcommandbysms(mostCurrent._edittext60.getText(),mostCurrent._edittext70.getText()+"/line/on/");
 };
} 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
public static String  _button38_click() throws Exception{
try {
if ((mostCurrent._edittext60.getText()).equals("") || (mostCurrent._edittext70.getText()).equals("") || mostCurrent._edittext60.getText().length()<10) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Ingrese arriba el número de la alarma y contraseña correctamente"),anywheresoftware.b4a.keywords.Common.True);
 }else {
_sendcommandbysms(mostCurrent._edittext60.getText(),mostCurrent._edittext70.getText()+"/tcon/on/");
 };
} 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
public static String  _button39_click() throws Exception{
try {
if ((mostCurrent._edittext60.getText()).equals("") || (mostCurrent._edittext70.getText()).equals("") || mostCurrent._edittext60.getText().length()<10) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Ingrese arriba el número de la alarma y contraseña correctamente"),anywheresoftware.b4a.keywords.Common.True);
 }else {
// Sends the password followed by "/pedir/notificables", without a trailing slash.
_sendcommandbysms(mostCurrent._edittext60.getText(),mostCurrent._edittext70.getText()+"/pedir/notificables");
 };
} 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
public static String  _button41_click() throws Exception{
try {
if ((mostCurrent._edittext60.getText()).equals("") || (mostCurrent._edittext70.getText()).equals("") || mostCurrent._edittext60.getText().length()<10) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Ingrese arriba el número de la alarma y contraseña correctamente"),anywheresoftware.b4a.keywords.Common.True);
 }else {
// Both the name field and the phone field must be non-empty before the command is built.
if ((mostCurrent._edittext66.getText()).equals("") || (mostCurrent._edittext67.getText()).equals("")) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("ingrese datos validos en los 2 campos de texto antes de enviar"),anywheresoftware.b4a.keywords.Common.True);
 }else {
// Every space is removed from the phone number, so "600 123 456" becomes "600123456". The name is
// kept as typed.
String _phone = mostCurrent._edittext67.getText().replace(" ", "");
// The name and password are joined with a space only for the content check that follows. The
// message itself is built from the separate fields.
String _comand = mostCurrent._edittext66.getText()+" "+mostCurrent._edittext70.getText();
if (_comand.contains("$$") || _comand.contains("&") || _comand.contains(">>") || _comand.contains("peri!") || _comand.contains("") || _comand.contains("html") || _comand.contains("SILENCIO") || _comand.contains("RARON") || _comand.contains("SIRVI") || _comand.contains("RAROFF")) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Edite correctamente el nombre antes de Enviar"),anywheresoftware.b4a.keywords.Common.True);
 }else {
_sendcommandbysms(mostCurrent._edittext60.getText(),mostCurrent._edittext70.getText()+"/1/"+_phone+"/"+mostCurrent._edittext66.getText());
 };
 };
 };
} 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
public static String  _button43_click() throws Exception{
try {
if ((mostCurrent._edittext60.getText()).equals("") || (mostCurrent._edittext70.getText()).equals("") || mostCurrent._edittext60.getText().length()<10) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Ingrese arriba el número de la alarma y contraseña correctamente"),anywheresoftware.b4a.keywords.Common.True);
 }else {
// The number to be deleted gets the same minimum of 10 characters as the alarm number. With
// password "1234" and that number, the message is "1234/borra/<number>/".
if ((mostCurrent._edittext68.getText()).equals("") || mostCurrent._edittext68.getText().length()<10) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("ingrese datos validos en el campo de texto antes de enviar"),anywheresoftware.b4a.keywords.Common.True);
 }else {
_sendcommandbysms(mostCurrent._edittext60.getText(),mostCurrent._edittext70.getText()+"/borra/"+mostCurrent._edittext68.getText()+"/");
 };
 };
} 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
/**
 * This handler does no field checks and sends no SMS. It only calls StartActivity with the object
 * that pr.getObject() returns.
 */
public static String  _button44_click() throws Exception{
try {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(pr.getObject()));
} 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
public static String  _button71_click() throws Exception{
try {
if ((mostCurrent._edittext60.getText()).equals("") || (mostCurrent._edittext70.getText()).equals("") || mostCurrent._edittext60.getText().length()<10) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Ingrese arriba el número de la alarma y contraseña correctamente"),anywheresoftware.b4a.keywords.Common.True);
 }else {
// Sends the password followed by "/dato/off/", under the same guard as every other command.
_sendcommandbysms(mostCurrent._edittext60.getText(),mostCurrent._edittext70.getText()+"/dato/off/");
 };
} 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
/**
 * Creates a fresh wrapper for each view field. These must exist before _activity_create runs,
 * because it dereferences every one of them, and the layout loaded there binds them to the real
 * views.
 */
public static String  _globals() throws Exception{
mostCurrent._edittext60 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edittext61 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edittext62 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edittext63 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edittext64 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edittext65 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edittext66 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edittext67 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edittext68 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edittext69 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edittext70 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._label1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label3 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label4 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label5 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label6 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label7 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label8 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label9 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label10 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label11 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label12 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._button33 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._button34 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._button35 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._button36 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._button37 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._button38 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._button39 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._button41 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._button43 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._button71 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._button2 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._button3 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imageview1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
return "";
}
/**
 * Resets the static message fields and creates new interceptor and timer objects. _activity_create
 * only initializes these objects, so they must already exist when it runs.
 */
public static String  _process_globals() throws Exception{
senderNumber = "";
messageBody = "";
smsInterceptor = new anywheresoftware.b4a.phone.PhoneEvents.SMSInterceptor();
// Sets the process-wide date format used by DateTime, from the value that main.xorDecode returns.
DateTime.setDateFormat(main.xorDecode(new byte[]{}, 262974));
resetTimer = new anywheresoftware.b4a.objects.Timer();
return "";
}
// Tints the view's background: first colour for the focused state, second for the enabled state.
public static String  _setbuttontint(anywheresoftware.b4a.objects.ConcreteViewWrapper _btn,int _colorfocus,int _colorenabled) throws Exception{
anywheresoftware.b4j.object.JavaObject _colorstatelist = null;
anywheresoftware.b4j.object.JavaObject _jo = null;
try { 
// Builds a two-row state table, focused in row 0 and enabled in row 1, each row holding a single
// state. A ColorStateList uses the first row that matches, so a view that is both focused and
// enabled gets the focus colour.
final int[][] _states = new int[(int) (2)][];
for(int i0=0;i0<2;i0++){
_states[i0] = new int[(int) (1)];
}
_states[(int) (0)][(int) (0)] = android.R.attr.state_focused;
_states[(int) (1)][(int) (0)] = android.R.attr.state_enabled;
int[] _colors = new int[]{_colorfocus,_colorenabled};
_colorstatelist = new anywheresoftware.b4j.object.JavaObject();
// The colour array must line up with the state rows: colours[0] goes with the focused row and
// colours[1] with the enabled row.
_colorstatelist.InitializeNewInstance("android.content.res.ColorStateList",new Object[]{(Object)(_states),_colors});
_jo = new anywheresoftware.b4j.object.JavaObject();
// ViewCompat is invoked by name through JavaObject. If the class or method cannot be found, the
// exception is stored and logged, and the view keeps its current tint.
_jo.InitializeStatic("androidx.core.view.ViewCompat");
_jo.RunMethod("setBackgroundTintList",new Object[]{_btn.getObject(),_colorstatelist.getObject()});
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
// Copies the command to the clipboard and opens the messaging app addressed to the given number.
public static String  _sendcommandbysms(String _phonenbr,String _msg) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _in = null;
BClipboard _clip = null;
_clip = new BClipboard();
// The command is copied to the clipboard before the messaging app opens, so the user can paste it
// if the app ignores the prefilled body.
_clip.setText(mostCurrent.activityBA,_msg);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Pegue y envie el comando desde el campo de texto en la APP de mensajeria....."),anywheresoftware.b4a.keywords.Common.True);
_in = new anywheresoftware.b4a.objects.IntentWrapper();
// The sms: URI addresses the message to the given number, and the sms_body extra prefills the
// text. This method has no try block of its own, so a failure here ends up in the calling click
// handler's catch, which logs it.
_in.Initialize("android.intent.action.VIEW","sms:"+_phonenbr);
_in.PutExtra("sms_body",(Object)(_msg));
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_in.getObject()));
return "";
}
}

/*
 * Runs one screen that activates or deactivates a multiplatform service for a user. At startup a
 * dialog picks the target server; the button handlers build a request URL from three text fields
 * and start an HTTP job; _jobdone then shares the resulting link, records or removes the service
 * as a file in a per-user folder, and refreshes the active-service count. The first half maps
 * Android lifecycle callbacks onto named script events raised through processBA, and
 * activity_create runs only after WaitForLayout sees a measured layout. The static fields
 * _serverurl, _pendingaction, _currenturl and _lastlink carry state from the dialog choice to the
 * click handlers, the job callback and the device-link handler.
 */
package ac3b.Optimus;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.object.JavaObject;

import b4a.util.BClipboard;

import java.lang.ref.WeakReference;
import java.security.SecureRandom;
import java.util.ArrayList;

/**
 * The activity hosting the script runtime for this screen. The static handlers below all reach the
 * views through mostCurrent, so they assume a live instance that has finished afterFirstLayout.
 */
public class ilink extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume, and cleared in onPause unless dontPause is set. Stale
	 * instances compare themselves against it and bail out.
	 */
	public static ilink mostCurrent;
	/**
	 * Stays false until WaitForLayout sees a non-zero layout width. After that it stops further
	 * polls from running the create sequence again.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create as its first-time flag. It turns false after the first create, for
	 * the rest of the process.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes it
     * if it is not the new instance.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps mostCurrent and leaves the paused
     * flag unset.
     */
    public static boolean dontPause;
    /**
     * One generator shared by every randomChar call that builds activation keys.
     */
    private static final SecureRandom secureRandom = new SecureRandom();
    
/**
 * Forwards a key code to the script's activity_keypress sub. It can be posted to the handler for
 * later or called synchronously through runDirectly.
 */
private class HandleKeyDelayed implements Runnable{
	int keyCode;
	public void run() {
		runDirectly(keyCode);
	}
	public boolean runDirectly(int keyCode) {
		// A null result, meaning no value came back from the event, is treated the same as true:
		// the key counts as consumed.
		Boolean res =  (Boolean)processBA.raiseEvent2(ilink.this._activity, false, "activity_keypress", false, keyCode);
		if (res == null || res == true) {
            return true;
        }
        else if (keyCode == KeyEvent.KEYCODE_BACK) {
			ilink.this.finish();
            return true;
		}	
		return false;
	}
}
    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		// processBA is built once per process and reused by later instances. Device density is
		// recorded only on that first pass.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "ac3b.Optimus", "ac3b.Optimus.ilink");
			
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			// A previous instance that was paused but not finished is closed here, so only one
			// copy of this screen stays alive.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (ilink).");
				p.finish();
			}
		}
        // Marked paused until afterFirstLayout has raised create and resume for this instance.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
   
        // Drops the shared reference to any old activity BA before the new one exists, so nothing
        // reaches a previous instance's views through it.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The 5 ms poll is posted here only when startFromActivity returns true; otherwise wl is
        // only handed to that helper.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout has a measured width. It then pins the layout params to
	 * the measured size and runs afterFirstLayout exactly once, for the current instance only.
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
			// Freezing the measured size into the params keeps the percentage placement in
			// activity_create based on these numbers.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the per-activity BA and wrapper, initialises globals, then raises activity_create
	 * followed by activity_resume.
	 */
	private void afterFirstLayout() {
        // A newer instance may have replaced this one while the poll was waiting; the stale one
        // does nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "ac3b.Optimus", "ac3b.Optimus.ilink");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Resets the view id counter so views loaded by this create get ids from zero again.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "ac3b.Optimus.ilink", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Order matters: process globals first, then _globals creates the view wrappers, which
        // LoadLayout inside activity_create fills.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (ilink) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create shows modal dialogs and can start other activities. By this point
		// another instance may be current, and then resume is skipped here.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (ilink) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and above the options menu is rebuilt by reflection, so items added during
        // create appear.
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Collects menu items added by the script; onCreateOptionsMenu turns them into real MenuItems.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only if the script defines
            // activity_actionbarhomeclick; onOptionsItemSelected routes that click.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
        // A hook returning true takes over the menu completely and the script's items are not
        // added.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (final B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
            
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
			if (Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
            // The event name is lowercased, so a click raises "<name>_click" with the item title
            // as sender.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
    // android.R.id.home is the action bar home button enabled in onCreateOptionsMenu.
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
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return ilink.class;
	}
	/**
	 * Cached lookups of whether the key subs exist. They are null until the first key event, then
	 * fixed for this instance.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and above the back key is consumed at once and handed to the script later
			// through the handler. The script's answer then decides whether HandleKeyDelayed
			// finishes the activity.
			if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.keyCode = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Other keys, and back on older APIs, ask the script synchronously. The system
				// default applies only if the script returns false.
				HandleKeyDelayed hk = new HandleKeyDelayed();
				if (hk.runDirectly(keyCode))
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        if (onKeyUpSubExist) {
            // As with key presses, a null result from activity_keyup counts as handled.
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (res == null || res == true)
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Replaces the stored intent so later getIntent calls see the newest one, not the one that
		// started the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is null until afterFirstLayout runs. A pause before then has no script state
        // to report.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (ilink) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (ilink) Pause event (activity is not paused). **");
        // activity_pause receives whether the activity is finishing, which is true when the user
        // closed it.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Normally the process is marked paused and mostCurrent cleared, so static handlers stop
        // touching this instance.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // A pause that is not a finish leaves this instance as previousOne, for a later onCreate
        // to close.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// A destroyed instance must not be finished again by a later onCreate.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// The resume event is posted rather than raised inline, and ResumeMessage drops it if
        	// another instance has become current meanwhile.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the activity weakly so a pending message does not keep a closed screen alive. run
     * raises activity_resume only while that same activity is mostCurrent.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			ilink mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (ilink) Resume **");
            if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
    @Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
		// Results go to the BA first, then to the hook, which receives only the request and result
		// codes and not the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    /**
     * Raises the script's globals event, handled by _globals below, which recreates the view
     * wrappers and resets per-activity statics.
     */
    private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }

public void onRequestPermissionsResult(int requestCode,
    String[] permissions, int[] grantResults) {
    // Raises one activity_permissionresult event per permission, each with the permission name and
    // whether grantResults holds PERMISSION_GRANTED at the same index.
    for (int i = 0;i < permissions.length;i++) {
        Object[] o = new Object[] {permissions[i], grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED};
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
    }
            
}

/**
 * Calls main's initializeProcessGlobals by reflection. Any failure is rethrown unchecked, which
 * stops afterFirstLayout before activity_create.
 */
public static void initializeProcessGlobals() {
    try {
        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}

public Common __c = null;
/**
 * The URL of the last request. After a successful activation it is rewritten into the shareable
 * link.
 */
public static String _currenturl = "";
/**
 * "1" for activation or "2" for deactivation. _jobdone reads it to decide whether to write or
 * delete the service file.
 */
public static String _pendingaction = "";
/**
 * Empty until the startup dialog picks a server. The click handlers refuse to send while it
 * matches neither server URL.
 */
public static String _serverurl = "";
/**
 * The last activation link. _labux_click adds it to the device file, and deactivation URLs never
 * reach it.
 */
public static String _lastlink = "";
public EditTextWrapper _edittext1 = null;
public EditTextWrapper _edittext2 = null;
public EditTextWrapper _edittext3 = null;
public LabelWrapper _label1 = null;
public LabelWrapper _label2 = null;
public LabelWrapper _label3 = null;
public LabelWrapper _label4 = null;
public LabelWrapper _labux = null;
public ButtonWrapper _button1 = null;
public ButtonWrapper _button2 = null;
public ButtonWrapper _button3 = null;
/**
 * File names found in the per-user folder; its size is the active-service count shown on button3.
 */
public List _activeservices = null;
public LabelWrapper _label5 = null;
public main _main = null;
public bon _bon = null;
public but _but = null;
public cl _cl = null;
public co _co = null;
public doli _doli = null;
public eq _eq = null;
public fly _fly = null;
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
 * Loads the layout and places each view as a percentage of the screen. It fills the three fields
 * from starter, counts service files and asks which server to configure.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
try {
funciones._resetfontscale(mostCurrent.activityBA);
// LoadLayout fills the wrappers created in _globals by matching view names, so _globals must
// already have run.
mostCurrent._activity.LoadLayout("5",mostCurrent.activityBA);
funciones._scaletextactivity(mostCurrent.activityBA,mostCurrent._activity);
mostCurrent._activeservices.Initialize();
starter._laststate = "ilink";
// PerXToCurrent and PerYToCurrent turn percentages of the screen width and height into pixels. For
// example, label5 is 30% wide and 7% high at left 10%, top 7%, and labux sits beside it at left
// 60%.
mostCurrent._label5.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA));
mostCurrent._label5.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._label5.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._label5.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),mostCurrent.activityBA));
mostCurrent._labux.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA));
mostCurrent._labux.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._labux.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._labux.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (60),mostCurrent.activityBA));
// The three edit fields stack at tops of 15%, 25% and 35%. The first is 30% wide starting at 35%;
// the other two are 65% wide starting at 17.5%, which centres them.
mostCurrent._edittext1.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA));
mostCurrent._edittext1.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._edittext1.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (15),mostCurrent.activityBA));
mostCurrent._edittext1.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (35),mostCurrent.activityBA));
mostCurrent._edittext2.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (65),mostCurrent.activityBA));
mostCurrent._edittext2.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._edittext2.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (25),mostCurrent.activityBA));
mostCurrent._edittext2.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (17.5),mostCurrent.activityBA));
mostCurrent._edittext3.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (65),mostCurrent.activityBA));
mostCurrent._edittext3.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._edittext3.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (35),mostCurrent.activityBA));
mostCurrent._edittext3.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (17.5),mostCurrent.activityBA));
mostCurrent._label1.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA));
mostCurrent._label1.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._label1.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (15),mostCurrent.activityBA));
mostCurrent._label1.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (35),mostCurrent.activityBA));
mostCurrent._label2.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (65),mostCurrent.activityBA));
mostCurrent._label2.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._label2.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (25),mostCurrent.activityBA));
mostCurrent._label2.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (17.5),mostCurrent.activityBA));
mostCurrent._label3.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (65),mostCurrent.activityBA));
mostCurrent._label3.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._label3.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (35),mostCurrent.activityBA));
mostCurrent._label3.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (17.5),mostCurrent.activityBA));
mostCurrent._label4.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (90),mostCurrent.activityBA));
mostCurrent._label4.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (40),mostCurrent.activityBA));
mostCurrent._label4.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (60),mostCurrent.activityBA));
mostCurrent._label4.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),mostCurrent.activityBA));
// Buttons 1 and 2 are 50% wide starting at 25%, which centres them, at tops of 45% and 58%.
// Button3 sits near the bottom at 90%.
mostCurrent._button1.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA));
mostCurrent._button1.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA));
mostCurrent._button1.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (45),mostCurrent.activityBA));
mostCurrent._button1.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (25),mostCurrent.activityBA));
mostCurrent._button2.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA));
mostCurrent._button2.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA));
mostCurrent._button2.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (58),mostCurrent.activityBA));
mostCurrent._button2.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (25),mostCurrent.activityBA));
mostCurrent._button3.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (60),mostCurrent.activityBA));
mostCurrent._button3.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._button3.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (90),mostCurrent.activityBA));
mostCurrent._button3.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),mostCurrent.activityBA));
// Prefills the fields from values held in starter, so the user code, key and phone normally arrive
// already filled.
mostCurrent._edittext1.setText(BA.ObjectToCharSequence(starter._usercode));
mostCurrent._edittext2.setText(BA.ObjectToCharSequence(starter._userkey));
mostCurrent._edittext3.setText(BA.ObjectToCharSequence(starter._userphone));
// one folder per user code holds a file for every activated service
if (!File.Exists(File.getDirInternal()+"/"+starter._usercode,"")) { 
File.MakeDir(File.getDirInternal()+"/",starter._usercode);
 }
// The per-user folder now exists, so listing it gives the count of activated services, one file
// per service.
mostCurrent._activeservices = File.ListFiles(File.getDirInternal()+"/"+starter._usercode);
Common.LogImpl("713303876",BA.ObjectToString(mostCurrent._activeservices),0);
if (mostCurrent._activeservices.getSize()>0) { 
mostCurrent._button3.setText(BA.ObjectToCharSequence("Servicios activos: "+BA.NumberToString(mostCurrent._activeservices.getSize())+" (CLICK PARA VER)"));
 }else {
mostCurrent._button3.setText(BA.ObjectToCharSequence("Servicios activos: 0"));
 };
// Positive is "Botón Wifi/Pánico", negative "WebAPP", cancel "Cancelar". This dialog blocks until
// answered, which is why afterFirstLayout re-checks mostCurrent afterwards.
int _resultado = Common.Msgbox2(BA.ObjectToCharSequence("Seleccione sistema a configurar:"),BA.ObjectToCharSequence("Web APP disponible para dispositivos Apple (iOS,iPad,Mac), Windows"),"Botón Wifi/Pánico","Cancelar","WebAPP",(Bitmap)(Common.Null),mostCurrent.activityBA);
// Positive selects the first server and reveals label5. Negative selects the second. Cancel opens
// the us activity and leaves _serverurl empty, as _globals set it, so later clicks only show a
// toast.
if (_resultado == DialogResponse.POSITIVE) {
_serverurl = "http://ilink.service.example:85/";
mostCurrent._label5.setVisible(true);
 } else if (_resultado == DialogResponse.NEGATIVE) {
_serverurl = "http://webapp.service.example:85/";
 } else {
Common.StartActivity(processBA,us.getObject());
 }
// The same colour is passed for both states, so each field keeps one tint whether focused or not.
_setbackgroundtint((ConcreteViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(mostCurrent._edittext1.getObject()))),0xfffff,0xfffff);
_setbackgroundtint((ConcreteViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(mostCurrent._edittext2.getObject()))),0xfffff,0xfffff);
_setbackgroundtint((ConcreteViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(mostCurrent._edittext3.getObject()))),0xfffff,0xfffff);
}
catch (Exception e) {
			processBA.setLastException(e);
Common.LogImpl("713303902",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
		}
return "";
    }
      
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
    }
      
public static String  _activity_resume() throws Exception{
try {
// Records this screen as the last one shown in starter each time it resumes.
starter._laststate = "ilink";
}
catch (Exception e) {
			processBA.setLastException(e);
Common.LogImpl("713434897",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
		}
return "";
    }

// random character in [min, max), like Rnd(min, max)
private static char randomChar(int min, int max) {
    return Common.Chr(min + secureRandom.nextInt(max - min));
}
      
public static String  _button1_click() throws Exception{
try {
// Marks the pending job as an activation so _jobdone writes the service file.
_pendingaction = BA.NumberToString(1);
// Each field is bounded from both sides, so this passes only when edittext1 has exactly 5
// characters and edittext2 and edittext3 have exactly 10 each.
if (!mostCurrent._edittext1.getText().equals("") && !mostCurrent._edittext2.getText().equals("") && !mostCurrent._edittext3.getText().equals("") && mostCurrent._edittext1.getText().length()>=5 && mostCurrent._edittext2.getText().length()>=10 && mostCurrent._edittext3.getText().length()>=10 && mostCurrent._edittext1.getText().length()<=5 && mostCurrent._edittext2.getText().length()<=10 && mostCurrent._edittext3.getText().length()<=10) { 
// Only "Si" continues. "Cancelar" sits on the negative slot and leads to the "Proceso abortado"
// toast.
int _resultado = Common.Msgbox2(BA.ObjectToCharSequence("Desea activar el servicio multiplataforma para este usuario?"),BA.ObjectToCharSequence("Autorización"),"Si","","Cancelar",(Bitmap)(Common.Null),mostCurrent.activityBA);
if (_resultado == DialogResponse.POSITIVE) {
String _clave = "";
// Installer ids in this fixed set take the short-key branch; any other id gets the longer key.
if (starter._installerid.equals(BA.NumberToString(48776)) || starter._installerid.equals(BA.NumberToString(48778)) || starter._installerid.equals(BA.NumberToString(48772)) || starter._installerid.equals(BA.NumberToString(48774)) || starter._installerid.equals(BA.NumberToString(48774))) { 
// short key of 11 characters followed by the suffix from starter
for (int _i = 1; _i <= 3; _i++) {
_clave = _clave+BA.ObjectToString(randomChar(65,90))+BA.ObjectToString(randomChar(97,122))+BA.ObjectToString(randomChar(48,57));
 }
_clave = _clave+BA.ObjectToString(randomChar(65,90))+BA.ObjectToString(randomChar(97,122));
_clave = _clave+starter._keysuffix;
 }else {
// Seven rounds of three characters give a 21-character key with no suffix.
for (int _i = 1; _i <= 7; _i++) {
_clave = _clave+BA.ObjectToString(randomChar(65,90))+BA.ObjectToString(randomChar(97,122))+BA.ObjectToString(randomChar(48,57));
 }
 };
StringUtils _s = new StringUtils();
// The request carries the fields joined in order. With single-byte characters that is 5+10+10 = 25
// bytes, and Base64 turns them into 36 characters (9 groups of 4).
String _texto = mostCurrent._edittext1.getText()+mostCurrent._edittext2.getText()+mostCurrent._edittext3.getText();
Common.LogImpl("713566008","Encode "+_texto,0);
String _data = _s.EncodeBase64(_texto.getBytes("UTF-8"));
if (_serverurl.equals("http://ilink.service.example:85/")) {
// The request path is "@@", then the key, then the Base64 data, then ".html". _jobdone later
// strips the "@" signs to make the shared link.
_currenturl = _serverurl+"@@"+_clave+_data+".html";
Common.ToastMessageShow(BA.ObjectToCharSequence("Activando usuario, espere....."),true);
httpjob _j = new httpjob();
// The job is named "j" and targets this class, which is how _jobdone here receives the result.
_j._initialize(processBA,"j",ilink.getObject());
_j._download(_currenturl);
 }else if (_serverurl.equals("http://webapp.service.example:85/")) {
_currenturl = _serverurl+"@@"+_clave+_data+".html";
Common.ToastMessageShow(BA.ObjectToCharSequence("Activando usuario, espere....."),true);
httpjob _j = new httpjob();
_j._initialize(processBA,"j",ilink.getObject());
_j._download(_currenturl);
 }else {
Common.ToastMessageShow(BA.ObjectToCharSequence("Vaya atras y vuelva a seleccionar el usuario"),true);
 };
 }else {
Common.ToastMessageShow(BA.ObjectToCharSequence("Proceso abortado"),true);
 }
 }else {
Common.ToastMessageShow(BA.ObjectToCharSequence("Faltan datos, verifique la cantidad de dígitos en cada campo"),true);
 };
}
catch (Exception e) {
			processBA.setLastException(e);
Common.LogImpl("713566065",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
}
return "";
    }
      
public static String  _button2_click() throws Exception{
try {
// Marks the pending job as a deactivation so _jobdone deletes the service file.
_pendingaction = BA.NumberToString(2);
// Passes only when the phone field holds exactly 10 characters; the other two fields are not
// checked.
if (!mostCurrent._edittext3.getText().equals("") && mostCurrent._edittext3.getText().length()>=10 && mostCurrent._edittext3.getText().length()<=10) {
int _resultado = Common.Msgbox2(BA.ObjectToCharSequence("Desea  desactivar el servicio para este usuario?"),BA.ObjectToCharSequence("Confirmar desactivación"),"Si","","Cancelar",(Bitmap)(Common.Null),mostCurrent.activityBA);
if (_resultado == DialogResponse.POSITIVE) {
StringUtils _s = new StringUtils();
String _texto = mostCurrent._edittext3.getText();
Common.LogImpl("713631503","Encode "+_texto,0);
String _data = _s.EncodeBase64(_texto.getBytes("UTF-8"));
if (_serverurl.equals("http://ilink.service.example:85/")) {
// The Base64 phone is followed by a fixed tail of "r"s and "zz". _jobdone relies on "rrr" to keep
// these URLs out of _lastlink.
_currenturl = "http://ilink.service.example:85/@@"+_data+"rrrrrrrrrrrrrrrrrrzz.html";
Common.ToastMessageShow(BA.ObjectToCharSequence("Iniciando proceso de desactivación, espere....."),true);
httpjob _j = new httpjob();
_j._initialize(processBA,"j",ilink.getObject());
_j._download(_currenturl);
 }else if (_serverurl.equals("http://webapp.service.example:85/")) {
_currenturl = "http://webapp.service.example:85/@@"+_data+"rrrrrrrrrrrrrrrrrrzz.html";
Common.ToastMessageShow(BA.ObjectToCharSequence("Iniciando proceso de desactivación, espere....."),true);
httpjob _j = new httpjob();
_j._initialize(processBA,"j",ilink.getObject());
_j._download(_currenturl);
 }else {
Common.ToastMessageShow(BA.ObjectToCharSequence("Vaya atras y vuelva a seleccionar el usuario"),true);
 };
 }else {
Common.ToastMessageShow(BA.ObjectToCharSequence("Proceso abortado"),true);
 }
 }else {
Common.ToastMessageShow(BA.ObjectToCharSequence("Solo agregue el # del usuario correctamente, verifique la cantidad de dígitos en cada campo"),true);
 };
}
catch (Exception e) {
			processBA.setLastException(e);
Common.LogImpl("713631534",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
}
return "";
}
public static String  _button3_click() throws Exception{
try {
// Opens the links activity, where the active services are listed.
Common.StartActivity(processBA,links.getObject());
}
catch (Exception e) {
			processBA.setLastException(e);
Common.LogImpl("713762564",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
}
return "";
}
/**
 * Runs on every activity create, before activity_create, so view wrappers are new and _serverurl,
 * _pendingaction and _lastlink start empty each time.
 */
public static String  _globals() throws Exception{
mostCurrent._edittext1 = new EditTextWrapper();
mostCurrent._edittext2 = new EditTextWrapper();
mostCurrent._edittext3 = new EditTextWrapper();
mostCurrent._label1 = new LabelWrapper();
mostCurrent._label2 = new LabelWrapper();
mostCurrent._label3 = new LabelWrapper();
mostCurrent._label4 = new LabelWrapper();
mostCurrent._labux = new LabelWrapper();
mostCurrent._button1 = new ButtonWrapper();
mostCurrent._button2 = new ButtonWrapper();
mostCurrent._button3 = new ButtonWrapper();
_pendingaction = "";
mostCurrent._activeservices = new List();
_serverurl = "";
mostCurrent._label5 = new LabelWrapper();
_lastlink = "";
return "";
}
/**
 * Three outcomes: success; failure without "Problem accessing", which only shows a toast; and
 * failure with that text, which is handled like success. In the success-like cases _pendingaction
 * picks activation or deactivation.
 */
public static String  _jobdone(httpjob _job) throws Exception{
try {
if (_job._success) { 
if (_pendingaction.equals(BA.NumberToString(1))) { 
Common.ToastMessageShow(BA.ObjectToCharSequence("....Servicio activado (a), compruebe ingresando el código en su navegador"),true);
mostCurrent._labux.setEnabled(true);
// Removing "@" and then ":85" turns the request URL into the shared link. For example,
// "<server>:85/@@<key><data>.html" becomes "<server>/<key><data>.html".
_currenturl = _currenturl.replace("@","");
// Links on the webapp server are also switched to https. Links on the other server stay on http
// and are also stored in starter._sharedlink.
if (_currenturl.contains("webapp")) { 
_currenturl = _currenturl.replace(":85","");
_currenturl = _currenturl.replace("http:","https:");
BClipboard.setText(mostCurrent.activityBA,_currenturl);
String _phone = mostCurrent._edittext3.getText();
String _number;
// A phone number starting with "0" loses that zero and gets one fixed international prefix; any
// other number gets a different prefix. For example, "0" followed by nine digits becomes the first
// prefix plus those nine digits.
if (_phone.startsWith("0")) { 
_number = "+593"+_phone.substring(1);
 }else {
_number = "+57"+_phone;
 };
IntentWrapper _in = new IntentWrapper();
// Opens a chat share URL addressed to that number, with an instruction text followed by the link.
_in.Initialize("android.intent.action.VIEW","https://api.whatsapp.com/send?phone="+_number+"&text=_Use el siguiente link para acceder a la WebAPP, añadalo a su teléfono como un acceso directo:_\n\n"+_currenturl);
Common.StartActivity(processBA,_in.getObject());
 }else {
_currenturl = _currenturl.replace(":85","");
BClipboard.setText(mostCurrent.activityBA,_currenturl);
starter._sharedlink = _currenturl;
String _phone = mostCurrent._edittext3.getText();
String _number;
if (_phone.startsWith("0")) { 
_number = "+593"+_phone.substring(1);
 }else {
_number = "+57"+_phone;
 };
IntentWrapper _in = new IntentWrapper();
_in.Initialize("android.intent.action.VIEW","https://api.whatsapp.com/send?phone="+_number+"&text=_Use el siguiente link para acceder a la WebAPP, añadalo a su teléfono como un acceso directo:_\n\n"+_currenturl);
Common.StartActivity(processBA,_in.getObject());
 };
// Both branches have already removed ":85" and activation URLs contain no "rrr", so a successful
// activation always sets _lastlink here.
if (!_currenturl.contains(":85") && !_currenturl.contains("rrr") && !_currenturl.equals("")) { 
_lastlink = _currenturl;
 };
Common.ToastMessageShow(BA.ObjectToCharSequence("Código copiado en portapapeles, compartalo solo con el usuario autorizado"),true);
// The service file is named after the phone field with ".txt" and holds starter._userdata.
// Activating the same phone again overwrites the same file, so the count does not grow.
File.WriteString(File.getDirInternal()+"/"+starter._usercode,mostCurrent._edittext3.getText()+".txt",starter._userdata);
// The folder is listed again so button3's count matches the files now present.
mostCurrent._activeservices = File.ListFiles(File.getDirInternal()+"/"+starter._usercode);
if (mostCurrent._activeservices.getSize()>0) { 
mostCurrent._button3.setText(BA.ObjectToCharSequence("Servicios activos: "+BA.NumberToString(mostCurrent._activeservices.getSize())+" (CLICK PARA VER)"));
 }else {
mostCurrent._button3.setText(BA.ObjectToCharSequence("Servicios activos: 0"));
 };
 }else {
Common.ToastMessageShow(BA.ObjectToCharSequence("....Servicio desactivado exitósamente (a)"),true);
// Deleting the phone's file is what removes the service from the count. A phone with no file
// leaves the count unchanged.
File.Delete(File.getDirInternal()+"/"+starter._usercode,mostCurrent._edittext3.getText()+".txt");
mostCurrent._activeservices = File.ListFiles(File.getDirInternal()+"/"+starter._usercode);
if (mostCurrent._activeservices.getSize()>0) { 
mostCurrent._button3.setText(BA.ObjectToCharSequence("Servicios activos: "+BA.NumberToString(mostCurrent._activeservices.getSize())+" (CLICK PARA VER)"));
 }else {
mostCurrent._button3.setText(BA.ObjectToCharSequence("Servicios activos: 0"));
 };
 };
 }else if (_job._errormessage.indexOf("Problem accessing")==-1) { 
if (_pendingaction.equals(BA.NumberToString(1))) { 
Common.ToastMessageShow(BA.ObjectToCharSequence("El Servicio no ha sido activado. intente nuevamente"),true);
 }else {
Common.ToastMessageShow(BA.ObjectToCharSequence("El Servicio no ha sido desactivado. intente nuevamente"),true);
 };
 }else if (_pendingaction.equals(BA.NumberToString(1))) { 
// the server reported "Problem accessing" but the request still went through
Common.ToastMessageShow(BA.ObjectToCharSequence("....Servicio activado (b), compruebe ingresando el código en su navegador"),true);
_currenturl = _currenturl.replace("@","");
if (_currenturl.contains("webapp")) { 
_currenturl = _currenturl.replace(":85","");
_currenturl = _currenturl.replace("http:","https:");
BClipboard.setText(mostCurrent.activityBA,_currenturl);
String _phone = mostCurrent._edittext3.getText();
String _number;
if (_phone.startsWith("0")) { 
_number = "+593"+_phone.substring(1);
 }else {
_number = "+57"+_phone;
 };
IntentWrapper _in = new IntentWrapper();
_in.Initialize("android.intent.action.VIEW","https://api.whatsapp.com/send?phone="+_number+"&text=_Use el siguiente link para acceder a la WebAPP, añadalo a su teléfono como un acceso directo:_\n\n"+_currenturl);
Common.StartActivity(processBA,_in.getObject());
 }else {
_currenturl = _currenturl.replace(":85","");
BClipboard.setText(mostCurrent.activityBA,_currenturl);
starter._sharedlink = _currenturl;
String _phone = mostCurrent._edittext3.getText();
String _number;
if (_phone.startsWith("0")) { 
_number = "+593"+_phone.substring(1);
 }else {
_number = "+57"+_phone;
 };
IntentWrapper _in = new IntentWrapper();
_in.Initialize("android.intent.action.VIEW","https://api.whatsapp.com/send?phone="+_number+"&text=_Use el siguiente link para acceder a la WebAPP, añadalo a su teléfono como un acceso directo:_\n\n"+_currenturl);
Common.StartActivity(processBA,_in.getObject());
 };
if (!_currenturl.contains(":85") && !_currenturl.contains("rrr") && !_currenturl.equals("")) { 
_lastlink = _currenturl;
 };
Common.ToastMessageShow(BA.ObjectToCharSequence("Código copiado en portapapeles, compartalo solo con el usuario autorizado"),true);
File.WriteString(File.getDirInternal()+"/"+starter._usercode,mostCurrent._edittext3.getText()+".txt",starter._userdata);
mostCurrent._activeservices = File.ListFiles(File.getDirInternal()+"/"+starter._usercode);
if (mostCurrent._activeservices.getSize()>0) { 
mostCurrent._button3.setText(BA.ObjectToCharSequence("Servicios activos: "+BA.NumberToString(mostCurrent._activeservices.getSize())+" (CLICK PARA VER)"));
 }else {
mostCurrent._button3.setText(BA.ObjectToCharSequence("Servicios activos: 0"));
 };
 }else {
Common.ToastMessageShow(BA.ObjectToCharSequence("....Servicio desactivado exitósamente (b)"),true);
File.Delete(File.getDirInternal()+"/"+starter._usercode,mostCurrent._edittext3.getText()+".txt");
mostCurrent._activeservices = File.ListFiles(File.getDirInternal()+"/"+starter._usercode);
if (mostCurrent._activeservices.getSize()>0) { 
mostCurrent._button3.setText(BA.ObjectToCharSequence("Servicios activos: "+BA.NumberToString(mostCurrent._activeservices.getSize())+" (CLICK PARA VER)"));
 }else {
mostCurrent._button3.setText(BA.ObjectToCharSequence("Servicios activos: 0"));
 };
 };
// Released on every path that reaches here, success or failure, once the job's fields have been
// read.
_job._release();
}
catch (Exception e) {
			processBA.setLastException(e);
Common.LogImpl("713697167",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
}
return "";
}
/**
 * Shown only after the first server was chosen at startup. On confirmation it opens the but
 * activity.
 */
public static String  _label5_click() throws Exception{
try {
int _result = Common.Msgbox2(BA.ObjectToCharSequence("Asegurese primero haber asignado un ilink para el usuario"),BA.ObjectToCharSequence("Configurar Botón WiFi"),"Si, deseo continuar","","Cancelar",(Bitmap)(Common.Null),mostCurrent.activityBA);
if (_result == DialogResponse.POSITIVE) {
Common.StartActivity(processBA,but.getObject());
 }
}
catch (Exception e) {
			processBA.setLastException(e);
Common.LogImpl("713828108",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
}
return "";
}
/**
 * Adds the last activation link to the list of monitored devices, then opens the device's setup
 * page in the browser.
 */
public static String  _labux_click() throws Exception{
try {
int _result = Common.Msgbox2(BA.ObjectToCharSequence("Asegurese primero haber activado la WebAPP al usuario, tener los datos apagados y estar conectado a la red WiFi Optimus"),BA.ObjectToCharSequence("Configurar DoLink"),"Si, deseo continuar","","Cancelar",(Bitmap)(Common.Null),mostCurrent.activityBA);
if (_result == DialogResponse.POSITIVE) {
int _result2 = Common.Msgbox2(BA.ObjectToCharSequence("Desactive los datos móviles del teléfono y conectese a la red Optimus"),BA.ObjectToCharSequence("Configuración "),"Cancelar","Ir","",(Bitmap)(Common.Null),mostCurrent.activityBA);
// "Ir" is the cancel button of this dialog
if (_result2 == DialogResponse.CANCEL) {
// Maps each stored link to its phone and data line. _devicelinks holds the same links with spaces
// removed for the duplicate check.
Map _devicesbylink = new Map();
_devicesbylink.Initialize();
List _devicelinks = new List();
_devicelinks.Initialize();
_devicelinks.Clear();
// Each line of datos.txt has the form "<link>& <phone> <data>", which is the format written back
// below.
if (File.Exists(File.getDirInternal(),"datos.txt")) { 
File.TextReaderWrapper _textreader1 = new File.TextReaderWrapper();
_textreader1.Initialize(File.OpenInput(File.getDirInternal(),"datos.txt").getObject());
String[] _lines = Regex.Split("\n",_textreader1.ReadAll());
_textreader1.Close();
for (String _line : _lines) {
// A line without "& " has no second part and throws; the catch below then logs it, so the file is
// not rewritten and the browser does not open.
String[] _parts = Regex.Split("& ",_line);
_devicesbylink.Put(_parts[0],_parts[1]);
_devicelinks.Add(_parts[0].replace(" ",""));
 }
 };
// The link is added only if it is non-empty, contains "http" and is not already stored. Otherwise
// the file is left as it was and only a toast differs.
String _link = _lastlink.replace(" ","");
if (_devicelinks.IndexOf(_link)==-1 && _link.length()>0 && _link.contains("http")) { 
_devicesbylink.Put(_link,starter._userphone+" "+starter._userdata);
File.TextWriterWrapper _textwriter1 = new File.TextWriterWrapper();
// Opening with append false rewrites the whole file from the map, so the old lines and the new one
// are all written back together.
_textwriter1.Initialize(File.OpenOutput(File.getDirInternal(),"datos.txt",false).getObject());
BA.IterableList _keys = _devicesbylink.Keys();
int _size = _keys.getSize();
for (int _i = 0; _i < _size; _i++) {
String _key = BA.ObjectToString(_keys.Get(_i));
_textwriter1.WriteLine(_key+"& "+BA.ObjectToString(_devicesbylink.Get(_key)));
 }
_textwriter1.Close();
Common.ToastMessageShow(BA.ObjectToCharSequence("Agregado a dispositivos monitoreables"),true);
 }else {
Common.ToastMessageShow(BA.ObjectToCharSequence("No agregado a dispositivos monitoreables"),true);
 };
IntentWrapper _in = new IntentWrapper();
// The browser is opened at a fixed local-network address whether or not the link was added.
_in.Initialize("android.intent.action.VIEW","http://192.168.4.1");
Common.StartActivity(processBA,_in.getObject());
 }
 }
}
catch (Exception e) {
			processBA.setLastException(e);
Common.LogImpl("713893694",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
}
return "";
}
public static String  _process_globals() throws Exception{
// Resets the last request URL when the process starts; the other statics are reset in _globals.
_currenturl = "";
return "";
}
// applies a focused/enabled background tint to the given view
public static String  _setbackgroundtint(ConcreteViewWrapper _btn,int _colorfocus,int _colorenabled) throws Exception{
try {
// Two one-element state rows: row 0 matches focused views, row 1 enabled views.
int[][] _states = new int[2][];
for (int i0 = 0;i0 < 2;i0++) {
_states[i0] = new int[1];
}
_states[0][0] = android.R.attr.state_focused;
_states[1][0] = android.R.attr.state_enabled;
// ColorStateList uses the first row that matches, so a focused view takes _colorfocus even though
// it is also enabled.
int[] _colors = new int[]{_colorfocus,_colorenabled};
JavaObject _colorstatelist = new JavaObject();
_colorstatelist.InitializeNewInstance("android.content.res.ColorStateList",new Object[]{_states,_colors});
JavaObject _compat = new JavaObject();
// ViewCompat is reached through JavaObject reflection, so the tint applies through the compat call
// on any API level the library supports.
_compat.InitializeStatic("androidx.core.view.ViewCompat");
_compat.RunMethod("setBackgroundTintList",new Object[]{_btn.getObject(),_colorstatelist.getObject()});
}
catch (Exception e) {
			processBA.setLastException(e);
Common.LogImpl("713369356",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
}
return "";
}
}

/*
 * An Android activity run by the B4A runtime that shows a small form for sending Wi-Fi credentials
 * and a user identifier to a device on its own network. The first onCreate in the process builds a
 * shared BA. WaitForLayout then polls until the layout has a size, and afterFirstLayout builds the
 * per-activity BA and raises globals, activity_create and activity_resume, which the static
 * underscore methods handle. Static state (mostCurrent, processBA, previousOne, isFirst) is shared
 * by every instance, and only the instance held in mostCurrent acts on events. The first image
 * button opens the system Wi-Fi settings. The second runs a resumable state machine that checks
 * the current SSID, sends a configuration request, waits two seconds and reports.
 */
package ac3b.Optimus;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4j.object.JavaObject;

import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.ArrayList;

import wifi.MLwifi;

public class but extends Activity implements B4AActivity{
	/**
	 * Instance currently in front. onCreate and onResume set it, and onPause clears it unless
	 * dontPause is set. Every static event handler reads views through it, so those handlers
	 * assume it is not null.
	 */
	public static but mostCurrent;
	/**
	 * Set by WaitForLayout once the layout has a width. Each onCreate resets it to false, so the
	 * creation path runs again for every new instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create as its firsttime argument. It is true only for the first create in
	 * the process.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Built once per process by the first onCreate and reused by every later instance. All events
	 * and hooks in this class go through it.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes it
     * so that only one instance stays alive, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves the process marked active and
     * keeps mostCurrent.
     */
    public static boolean dontPause;
    public static String textBuffer="";
/**
 * Created in _process_globals. The second button's state machine reads the current SSID from it.
 */
public static MLwifi _wifihelper=null;
/**
 * Copied from the starter's _sharedlink in _activity_create. It pre-fills the third text field
 * only when it contains "ilink".
 */
public static String _lastlink="";
public static anywheresoftware.b4a.randomaccessfile.B4XSerializator _serializer=null;
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edittextb2 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edittextb3 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edittextb4 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label1 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _labelb1 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _buttonb1 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _buttonb2 = null;
/**
 * Fields typed by the program's other modules. _activity_create reads _funciones and _starter
 * through them.
 */
public main _main = null;
public bon _bon = null;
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
 * Finds the app package's main class by reflection and invokes its static
 * initializeProcessGlobals. Any reflection failure is rethrown unchecked, so creation stops if
 * that method can't be called. afterFirstLayout calls this on every creation.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    
       }

@Override
 public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before anything else so that WaitForLayout and afterFirstLayout can tell whether
        // this instance is still the current one.
        mostCurrent = this;
		// Only the first instance in the process builds the shared BA, loads this class's event
		// subs and records the display density for scaling. Later instances instead finish an
		// older instance that paused without finishing.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "ac3b.Optimus", "ac3b.Optimus.but");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			// The p != this test keeps an instance from finishing itself when the stored reference
			// points back to it.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (but).");
				p.finish();
			}
		}
        // The process stays marked as paused until afterFirstLayout unpauses it and raises the
        // resume event.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// includeTitle is a constant false, so the title bar is always removed. Android requires
		// requestFeature to run before setContentView, which is why this comes first.
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
		
        // Cleared until afterFirstLayout stores a weak reference to this instance's own BA.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The starter helper receives wl. Only when the helper returns true is the first layout
        // check posted from here, after 5 ms.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

    }
	/**
	 * Polls on the main handler every 5 ms until the layout has been measured. It then fixes the
	 * layout params to that size and runs afterFirstLayout once. It stops at once if layout
	 * already finished or no instance is current, so stale posts end quietly.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// A zero width means no layout pass has happened yet. Right after setContentView this
			// is normal, so the check is posted again.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// The measured height and width are copied into the layout params as fixed values
			// before the activity events run.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the per-activity BA and activity wrapper, then raises globals, activity_create and
	 * activity_resume in that order. It may run late through WaitForLayout, so it does nothing for
	 * an instance that is no longer current.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "ac3b.Optimus", "ac3b.Optimus.but");

        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the shared view id counter, so views created for this instance are numbered from
        // the start again.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Shell-mode path. SHELL is raised only on the first creation, and CREATE passes the
        // runtime objects before the wrapper is reinitialized.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "ac3b.Optimus.but", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Both run before activity_create because _globals creates the view wrappers that the
        // create handler sizes and shows.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (but) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared after the first create, so every later instance receives false.
		isFirst = false;
		// Checked again because mostCurrent can change while activity_create runs. If it did, this
		// instance raises no resume event.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (but) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called by reflection on API 11 and later. A failure is only
        // printed and creation goes on.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
    }
	/**
	 * Items are collected lazily here. They become real menu entries only in onCreateOptionsMenu.
	 */
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when the script defines
            // activity_actionbarhomeclick. Reflection errors are printed and ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
        // A hook that returns true takes over menu creation completely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;		
		// With no items it returns false, which tells Android not to show a menu.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
                if (android.os.Build.VERSION.SDK_INT >= 11) {
					try {
                        if (bmi.addToBar) {
			                // The value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM. It is set only for
			                // items marked addToBar, and only on API 11 and later.
			                android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                        }
					} catch (Exception e) {
						e.printStackTrace();
					}
                }
			// The event name is lowercased with BA.cul. A click raises that name followed by
			// "_click".
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The home (up) button goes to activity_actionbarhomeclick. Every other item falls through to
    // the default handling.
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
    // The hook's result is ignored. Returning true always lets the menu show.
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
       // Raised only when the sub exists, so focus changes with no handler cost no event dispatch.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Bridges a native menu click to the script event whose lowercased name was captured when the
	 * menu was built.
	 */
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
		return but.class;
	}
	/**
	 * Lazily cached flags. Null means subExists has not been checked yet.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		// A hook that returns true consumes the key before any script event is raised.
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later, Back is handled by a posted HandleKeyDelayed. The method
			// returns true at once so the system doesn't act on Back, and the posted runnable
			// later decides whether to finish.
			if (keyCode == android.view.KeyEvent.KEYCODE_BACK && 
					android.os.Build.VERSION.SDK_INT >= 18) {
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
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Raises activity_keypress and turns the result into a consumed flag. Null or true consumes
	 * the key. False on Back finishes the activity and still consumes it. False on any other key
	 * returns false, so onKeyDown falls through to super.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// For example, a handler that returns false for Back reaches finish() and returns
			// true. The same false for a volume key returns false.
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
		}
		
	}
    @Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
			return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// Same rule as for key presses: a null or true result consumes the key, and false lets
			// the default handling run.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Replaces the stored intent, so later getIntent calls return the new one rather than the
		// launching intent.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
    }
    @Override 
	public void onPause() {
		super.onPause();
        // A null wrapper means pause arrived before afterFirstLayout ran, so there is no script
        // state to pause.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		// Any open message box is dismissed before the pause event is raised.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (but) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (but) Pause event (activity is not paused). **");
        // The script receives isFinishing as its userclosed argument. It is true when the activity
        // is going away for good.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Unless dontPause is set, the process is marked paused and mostCurrent is cleared, which
        // makes later posted runnables for this instance return early.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that is only paused is remembered, so the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Cleared so that the next onCreate doesn't look at an instance that is already destroyed.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }

    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// The resume event is posted rather than raised inline. If this is the first resume,
        	// activityBA is still null and afterFirstLayout raises resume instead.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the activity weakly and does nothing if another instance became current, or none is,
     * before it runs.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (but) Resume **");
		    if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// Results go to the BA first. The hook receives only the request and result codes, not the
		// data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}

    /**
     * Raises the globals event, which _globals handles by creating fresh view wrappers.
     */
    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }

@Override
public void onRequestPermissionsResult(int requestCode,
    String permissions[], int[] grantResults) {
    // Raises one event per permission, pairing its name with whether it was granted. It relies on
    // both arrays having the same length.
    for (int i = 0;i < permissions.length;i++) {
        Object[] o = new Object[] {permissions[i], grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED};
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
    }
    
}

/**
 * Resets the font scale, loads the layout and scales its text, then shows and places every view in
 * percentages of the activity size. For example, on a 1080 px wide screen PerXToCurrent(60) gives
 * 648 px. Any exception is stored and logged instead of being thrown.
 */
public static String _activity_create(boolean _firsttime) throws Exception{
try {
	mostCurrent._funciones._resetfontscale(mostCurrent.activityBA);
	mostCurrent._activity.LoadLayout("",mostCurrent.activityBA);
	mostCurrent._funciones._scaletextactivity(mostCurrent.activityBA,mostCurrent._activity);
	mostCurrent._edittextb2.setVisible(anywheresoftware.b4a.keywords.Common.True);
	mostCurrent._edittextb3.setVisible(anywheresoftware.b4a.keywords.Common.True);
	mostCurrent._edittextb4.setVisible(anywheresoftware.b4a.keywords.Common.True);
	mostCurrent._buttonb2.setVisible(anywheresoftware.b4a.keywords.Common.True);
	mostCurrent._buttonb1.setVisible(anywheresoftware.b4a.keywords.Common.True);
	mostCurrent._label1.setVisible(anywheresoftware.b4a.keywords.Common.True);
	// The label fills the bottom quarter: its top is at 75% and its height is 25%.
	mostCurrent._label1.setWidth(Common.PerXToCurrent(100f,mostCurrent.activityBA));
	mostCurrent._label1.setHeight(Common.PerYToCurrent(25f,mostCurrent.activityBA));
	mostCurrent._label1.setTop(Common.PerYToCurrent(75f,mostCurrent.activityBA));
	mostCurrent._label1.setLeft(Common.PerXToCurrent(0f,mostCurrent.activityBA));
	// The image strip spans the full width across the top 5%.
	mostCurrent._labelb1.setWidth(Common.PerXToCurrent(100f,mostCurrent.activityBA));
	mostCurrent._labelb1.setHeight(Common.PerYToCurrent(5f,mostCurrent.activityBA));
	mostCurrent._labelb1.setTop(Common.PerYToCurrent(0f,mostCurrent.activityBA));
	mostCurrent._labelb1.setLeft(Common.PerXToCurrent(0f,mostCurrent.activityBA));
	mostCurrent._labelb1.setVisible(anywheresoftware.b4a.keywords.Common.True);
	mostCurrent._edittextb2.setWidth(Common.PerXToCurrent(60f,mostCurrent.activityBA));
	mostCurrent._edittextb2.setHeight(Common.PerYToCurrent(8f,mostCurrent.activityBA));
	// For example, on a 2000 px tall activity, a 20.7% top puts this field at 414 px and its 8%
	// height is 160 px.
	mostCurrent._edittextb2.setTop(Common.PerYToCurrent(20.7f,mostCurrent.activityBA));
	mostCurrent._edittextb2.setLeft(Common.PerXToCurrent(20f,mostCurrent.activityBA));
	mostCurrent._edittextb3.setWidth(Common.PerXToCurrent(80f,mostCurrent.activityBA));
	mostCurrent._edittextb3.setHeight(Common.PerYToCurrent(8f,mostCurrent.activityBA));
	mostCurrent._edittextb3.setTop(Common.PerYToCurrent(28.2f,mostCurrent.activityBA));
	mostCurrent._edittextb3.setLeft(Common.PerXToCurrent(10f,mostCurrent.activityBA));
	mostCurrent._edittextb4.setWidth(Common.PerXToCurrent(80f,mostCurrent.activityBA));
	mostCurrent._edittextb4.setHeight(Common.PerYToCurrent(8f,mostCurrent.activityBA));
	mostCurrent._edittextb4.setTop(Common.PerYToCurrent(35.7f,mostCurrent.activityBA));
	mostCurrent._edittextb4.setLeft(Common.PerXToCurrent(10f,mostCurrent.activityBA));
	// The starter's shared link is used as the third field's text only when it contains "ilink";
	// otherwise the field is emptied.
	_lastlink = mostCurrent._starter._sharedlink;
	if (_lastlink.contains("ilink")) { 
	mostCurrent._edittextb4.setText(BA.ObjectToCharSequence(_lastlink));
	 }else {
	mostCurrent._edittextb4.setText(BA.ObjectToCharSequence(""));
	 };
	// The two buttons share a top of 43.7% and are each 35% wide, at lefts of 10% and 55%. The
	// first ends at 45%, leaving a 10% gap between them.
	mostCurrent._buttonb1.setWidth(Common.PerXToCurrent(35f,mostCurrent.activityBA));
	mostCurrent._buttonb1.setHeight(Common.PerYToCurrent(10f,mostCurrent.activityBA));
	mostCurrent._buttonb1.setTop(Common.PerYToCurrent(43.7f,mostCurrent.activityBA));
	mostCurrent._buttonb1.setLeft(Common.PerXToCurrent(10f,mostCurrent.activityBA));
	mostCurrent._buttonb2.setWidth(Common.PerXToCurrent(35f,mostCurrent.activityBA));
	mostCurrent._buttonb2.setHeight(Common.PerYToCurrent(10f,mostCurrent.activityBA));
	mostCurrent._buttonb2.setTop(Common.PerYToCurrent(43.7f,mostCurrent.activityBA));
	mostCurrent._buttonb2.setLeft(Common.PerXToCurrent(55f,mostCurrent.activityBA));
	// The same tint value is given for the focused and the enabled state of each text field.
	_settintcolors((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._edittextb2.getObject()))),1048575,1048575);
	_settintcolors((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._edittextb3.getObject()))),1048575,1048575);
	_settintcolors((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._edittextb4.getObject()))),1048575,1048575);
} catch (Exception e) {
	// The exception is recorded as the last exception and logged. The handler still returns
	// normally.
	processBA.setLastException(e);
	Common.LogImpl("", BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
}
	return "";
}
/**
 * The pause event has no work to do here.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
	return "";
}
/**
 * Shows the views again and recomputes every size and position against the current activity
 * dimensions. The field texts are left as they are.
 */
public static String  _activity_resume() throws Exception{
try {
	mostCurrent._edittextb2.setVisible(anywheresoftware.b4a.keywords.Common.True);
	mostCurrent._edittextb3.setVisible(anywheresoftware.b4a.keywords.Common.True);
	mostCurrent._edittextb4.setVisible(anywheresoftware.b4a.keywords.Common.True);
	mostCurrent._buttonb2.setVisible(anywheresoftware.b4a.keywords.Common.True);
	mostCurrent._buttonb1.setVisible(anywheresoftware.b4a.keywords.Common.True);
	mostCurrent._label1.setVisible(anywheresoftware.b4a.keywords.Common.True);
	mostCurrent._label1.setWidth(Common.PerXToCurrent(100f,mostCurrent.activityBA));
	mostCurrent._label1.setHeight(Common.PerYToCurrent(25f,mostCurrent.activityBA));
	mostCurrent._label1.setTop(Common.PerYToCurrent(75f,mostCurrent.activityBA));
	mostCurrent._label1.setLeft(Common.PerXToCurrent(0f,mostCurrent.activityBA));
	mostCurrent._labelb1.setWidth(Common.PerXToCurrent(100f,mostCurrent.activityBA));
	mostCurrent._labelb1.setHeight(Common.PerYToCurrent(5f,mostCurrent.activityBA));
	mostCurrent._labelb1.setTop(Common.PerYToCurrent(0f,mostCurrent.activityBA));
	mostCurrent._labelb1.setLeft(Common.PerXToCurrent(0f,mostCurrent.activityBA));
	mostCurrent._labelb1.setVisible(anywheresoftware.b4a.keywords.Common.True);
	mostCurrent._edittextb2.setWidth(Common.PerXToCurrent(60f,mostCurrent.activityBA));
	mostCurrent._edittextb2.setHeight(Common.PerYToCurrent(8f,mostCurrent.activityBA));
	mostCurrent._edittextb2.setTop(Common.PerYToCurrent(20.7f,mostCurrent.activityBA));
	mostCurrent._edittextb2.setLeft(Common.PerXToCurrent(20f,mostCurrent.activityBA));
	mostCurrent._edittextb3.setWidth(Common.PerXToCurrent(80f,mostCurrent.activityBA));
	mostCurrent._edittextb3.setHeight(Common.PerYToCurrent(8f,mostCurrent.activityBA));
	mostCurrent._edittextb3.setTop(Common.PerYToCurrent(28.2f,mostCurrent.activityBA));
	mostCurrent._edittextb3.setLeft(Common.PerXToCurrent(10f,mostCurrent.activityBA));
	mostCurrent._edittextb4.setWidth(Common.PerXToCurrent(80f,mostCurrent.activityBA));
	mostCurrent._edittextb4.setHeight(Common.PerYToCurrent(8f,mostCurrent.activityBA));
	mostCurrent._edittextb4.setTop(Common.PerYToCurrent(35.7f,mostCurrent.activityBA));
	mostCurrent._edittextb4.setLeft(Common.PerXToCurrent(10f,mostCurrent.activityBA));
	mostCurrent._buttonb1.setWidth(Common.PerXToCurrent(35f,mostCurrent.activityBA));
	mostCurrent._buttonb1.setHeight(Common.PerYToCurrent(10f,mostCurrent.activityBA));
	mostCurrent._buttonb1.setTop(Common.PerYToCurrent(43.7f,mostCurrent.activityBA));
	mostCurrent._buttonb1.setLeft(Common.PerXToCurrent(10f,mostCurrent.activityBA));
	mostCurrent._buttonb2.setWidth(Common.PerXToCurrent(35f,mostCurrent.activityBA));
	mostCurrent._buttonb2.setHeight(Common.PerYToCurrent(10f,mostCurrent.activityBA));
	mostCurrent._buttonb2.setTop(Common.PerYToCurrent(43.7f,mostCurrent.activityBA));
	mostCurrent._buttonb2.setLeft(Common.PerXToCurrent(55f,mostCurrent.activityBA));
} catch (Exception e) {
	processBA.setLastException(e);
	Common.LogImpl("", BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
}
	return "";
}
public static String  _buttonb1_click() throws Exception{
try {
	// Opens the system Wi-Fi settings screen
	IntentWrapper _intent = new IntentWrapper();
	_intent.Initialize("android.settings.WIFI_SETTINGS", "");
	// NEW_TASK starts the settings screen in its own task.
	_intent.setFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
	Common.StartActivity(processBA, _intent.getObject());
} catch (Exception e) {
	processBA.setLastException(e);
	Common.LogImpl("", BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
}
	return "";
}
/**
 * The parent passed is null. The state machine reaches only the static mostCurrent through it,
 * which Java resolves without an instance.
 */
public static void  _buttonb2_click() throws Exception{
ResumableSub_Buttonb2_click rsub = new ResumableSub_Buttonb2_click(null);
rsub.resume(processBA, null);
}
/**
 * Resumable state machine for the second button. Each case sets the next state and breaks back to
 * the loop. Sleep returns with state 25 and the runtime later calls resume to continue. While
 * catchState is 23, an exception jumps to the logging case.
 */
public static class ResumableSub_Buttonb2_click extends BA.ResumableSub {
public ResumableSub_Buttonb2_click(but parent) {
this.parent = parent;
}
but parent;
String _wifissid = "";
String _user = "";
httpjob _j = null;
String _url = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
            switch (state) {
                case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
// The state 24 written here is overwritten at once by 3. catchState 23 marks the start of the
// guarded region.
this.state = 24;
this.catchState = 23;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 23;
if (true) break;

case 4:
this.state = 21;
// If either the first or the second field is empty, only the reminder is shown and the machine
// ends.
if (parent.mostCurrent._edittextb2.getText().equals("") || parent.mostCurrent._edittextb3.getText().equals("")) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
this.state = 21;
// Each ToastMessageShow call queues one more toast, so the message stays up for several toast
// durations in a row.
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Escriba los parámetros y luego dele clic en Guardar"),anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Escriba los parámetros y luego dele clic en Guardar"),anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Escriba los parámetros y luego dele clic en Guardar"),anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 8:
this.state = 9;
_wifissid = "";
// The current SSID decides whether the phone is on the device's own network.
_wifissid = _wifihelper.WifiSSID();
if (true) break;

case 9:
this.state = 20;
// Continues when the SSID is the fixed device network name, or when it contains "unknown" in lower
// case, as when Android can't report the name. Any other SSID leads to state 19.
if (_wifissid.equals("PanicB") || _wifissid.toLowerCase().contains("unknown")) { 
this.state = 11;
}else {
this.state = 19;
}if (true) break;

case 11:
this.state = 12;
// Restores the same visibility and percent layout as _activity_resume before the form values are
// read.
parent.mostCurrent._edittextb2.setVisible(anywheresoftware.b4a.keywords.Common.True);
parent.mostCurrent._edittextb3.setVisible(anywheresoftware.b4a.keywords.Common.True);
parent.mostCurrent._edittextb4.setVisible(anywheresoftware.b4a.keywords.Common.True);
parent.mostCurrent._buttonb2.setVisible(anywheresoftware.b4a.keywords.Common.True);
parent.mostCurrent._buttonb1.setVisible(anywheresoftware.b4a.keywords.Common.True);
parent.mostCurrent._label1.setVisible(anywheresoftware.b4a.keywords.Common.True);
parent.mostCurrent._label1.setWidth(Common.PerXToCurrent(100f,parent.mostCurrent.activityBA));
parent.mostCurrent._label1.setHeight(Common.PerYToCurrent(25f,parent.mostCurrent.activityBA));
parent.mostCurrent._label1.setTop(Common.PerYToCurrent(75f,parent.mostCurrent.activityBA));
parent.mostCurrent._label1.setLeft(Common.PerXToCurrent(0f,parent.mostCurrent.activityBA));
parent.mostCurrent._labelb1.setWidth(Common.PerXToCurrent(100f,parent.mostCurrent.activityBA));
parent.mostCurrent._labelb1.setHeight(Common.PerYToCurrent(5f,parent.mostCurrent.activityBA));
parent.mostCurrent._labelb1.setTop(Common.PerYToCurrent(0f,parent.mostCurrent.activityBA));
parent.mostCurrent._labelb1.setLeft(Common.PerXToCurrent(0f,parent.mostCurrent.activityBA));
parent.mostCurrent._labelb1.setVisible(anywheresoftware.b4a.keywords.Common.True);
parent.mostCurrent._edittextb2.setWidth(Common.PerXToCurrent(60f,parent.mostCurrent.activityBA));
parent.mostCurrent._edittextb2.setHeight(Common.PerYToCurrent(8f,parent.mostCurrent.activityBA));
parent.mostCurrent._edittextb2.setTop(Common.PerYToCurrent(20.7f,parent.mostCurrent.activityBA));
parent.mostCurrent._edittextb2.setLeft(Common.PerXToCurrent(20f,parent.mostCurrent.activityBA));
parent.mostCurrent._edittextb3.setWidth(Common.PerXToCurrent(80f,parent.mostCurrent.activityBA));
parent.mostCurrent._edittextb3.setHeight(Common.PerYToCurrent(8f,parent.mostCurrent.activityBA));
parent.mostCurrent._edittextb3.setTop(Common.PerYToCurrent(28.2f,parent.mostCurrent.activityBA));
parent.mostCurrent._edittextb3.setLeft(Common.PerXToCurrent(10f,parent.mostCurrent.activityBA));
parent.mostCurrent._edittextb4.setWidth(Common.PerXToCurrent(80f,parent.mostCurrent.activityBA));
parent.mostCurrent._edittextb4.setHeight(Common.PerYToCurrent(8f,parent.mostCurrent.activityBA));
parent.mostCurrent._edittextb4.setTop(Common.PerYToCurrent(35.7f,parent.mostCurrent.activityBA));
parent.mostCurrent._edittextb4.setLeft(Common.PerXToCurrent(10f,parent.mostCurrent.activityBA));
parent.mostCurrent._buttonb1.setWidth(Common.PerXToCurrent(35f,parent.mostCurrent.activityBA));
parent.mostCurrent._buttonb1.setHeight(Common.PerYToCurrent(10f,parent.mostCurrent.activityBA));
parent.mostCurrent._buttonb1.setTop(Common.PerYToCurrent(43.7f,parent.mostCurrent.activityBA));
parent.mostCurrent._buttonb1.setLeft(Common.PerXToCurrent(10f,parent.mostCurrent.activityBA));
parent.mostCurrent._buttonb2.setWidth(Common.PerXToCurrent(35f,parent.mostCurrent.activityBA));
parent.mostCurrent._buttonb2.setHeight(Common.PerYToCurrent(10f,parent.mostCurrent.activityBA));
parent.mostCurrent._buttonb2.setTop(Common.PerYToCurrent(43.7f,parent.mostCurrent.activityBA));
parent.mostCurrent._buttonb2.setLeft(Common.PerXToCurrent(55f,parent.mostCurrent.activityBA));
_user = "";
// The user value starts as the third field's full text.
_user = parent.mostCurrent._edittextb4.getText();
if (true) break;

case 12:
this.state = 17;
// Only text containing "ilink" is reduced to an identifier. Anything else sends an empty user.
if (_user.contains("ilink")) { 
this.state = 14;
}else {
this.state = 16;
}if (true) break;

case 14:
this.state = 17;
// Strips the link down to the bare user identifier
_user = _user.replace(".html","");
// Each replace removes every literal occurrence. Any "=" or ".html" inside the identifier itself
// is removed as well.
_user = _user.replace("http://device-portal.example:85/","");
_user = _user.replace("http://device-portal.example/","");
_user = _user.replace("=","");
 if (true) break;

case 16:
this.state = 17;
_user = "";
 if (true) break;

case 17:
this.state = 20;
// The job is created with this class as its event target.
_j = new httpjob();
_j._initialize(processBA,"",but.getObject());
_url = "";
// Sends the Wi-Fi credentials and user to the device's configuration page
_url = "http://192.168.4.1/Configs?Gssdi="+URLEncoder.encode(parent.mostCurrent._edittextb2.getText(),"UTF-8")+"&Gssidpass="+URLEncoder.encode(parent.mostCurrent._edittextb3.getText(),"UTF-8")+"&Gmqttip=device-portal-example&User="+URLEncoder.encode(_user,"UTF-8")+"&Button1=Guardar+datos";
_url = _url.replace(" ","+");
// The download runs asynchronously. The code doesn't wait for its completion event: it shows
// progress, sleeps a fixed 2000 ms, then continues in state 25.
_j._download(_url);
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(parent.mostCurrent.activityBA,BA.ObjectToCharSequence("Configurando...."));
anywheresoftware.b4a.keywords.Common.Sleep(parent.mostCurrent.activityBA,this,2000);
this.state = 25;
return;
// Reached after the sleep. The success message is shown and the job released whether or not the
// request has finished.
case 25:
this.state = 20;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Listo, desconecte el dispositivo de la energia y vuelva a conectarlo"),anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Listo, desconecte el dispositivo de la energia y vuelva a conectarlo"),anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Listo, desconecte el dispositivo de la energia y vuelva a conectarlo"),anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Listo, desconecte el dispositivo de la energia y vuelva a conectarlo"),anywheresoftware.b4a.keywords.Common.True);
_j._release();
 if (true) break;

case 19:
this.state = 20;
// Tells the user to join the device's Wi-Fi network and turn off mobile data, then the machine
// ends without sending anything.
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Conéctese a la red Wifi PanicB con la contraseña 12345678 y apague los datos móviles de su teléfono"),anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Conéctese a la red Wifi PanicB con la contraseña 12345678 y apague los datos móviles de su teléfono"),anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Conéctese a la red Wifi PanicB con la contraseña 12345678 y apague los datos móviles de su teléfono"),anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 20:
this.state = 21;
 if (true) break;

case 21:
this.state = 24;
 if (true) break;

// Error case reached through catchState. It logs the stored exception and clears catchState so a
// later failure is rethrown.
case 23:
this.state = 24;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(parent.mostCurrent.activityBA)),0);
if (true) break;

// Final state: -1 makes the next loop pass return.
case 24:
this.state = -1;
this.catchState = 0;
 if (true) break;

            }
        }
        catch (Exception e) {
            // With no active handler the exception escapes resume. Otherwise control jumps to
            // catchState with the exception recorded.
            if (catchState == 0)
                throw e;
            else {
                state = catchState;
                processBA.setLastException(e);
            }
        }
    }
}
}
/**
 * Raised from afterFirstLayout before activity_create, so each new instance gets new,
 * uninitialized view wrappers.
 */
public static String  _globals() throws Exception{
	mostCurrent._edittextb2 = new anywheresoftware.b4a.objects.EditTextWrapper();
	mostCurrent._edittextb3 = new anywheresoftware.b4a.objects.EditTextWrapper();
	mostCurrent._edittextb4 = new anywheresoftware.b4a.objects.EditTextWrapper();
	mostCurrent._label1 = new anywheresoftware.b4a.objects.LabelWrapper();
	mostCurrent._labelb1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
	mostCurrent._buttonb1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
	mostCurrent._buttonb2 = new anywheresoftware.b4a.objects.ImageViewWrapper();
	return "";
}
/**
 * Runs once per process through initializeProcessGlobals. It creates the serializer and Wi-Fi
 * helper, sets the date format from main.xorDecode's result and clears the shared strings.
 */
public static String  _process_globals() throws Exception{
	_serializer = new anywheresoftware.b4a.randomaccessfile.B4XSerializator();
	anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat(main.xorDecode(new byte[]{},579363));
	textBuffer = "";
	_wifihelper = new MLwifi();
	_lastlink = "";
	return "";
}
// Applies a background tint to the view: one color while focused, another while enabled
public static String  _settintcolors(anywheresoftware.b4a.objects.ConcreteViewWrapper _v,int _focusedcolor,int _enabledcolor) throws Exception{
try {
	// Two rows of one state each. ColorStateList uses the first row that matches, so a focused
	// view gets the first color and any other enabled view gets the second.
	int[][] _states = new int[2][];
	for (int i = 0; i < 2; i++) {
		_states[i] = new int[1];
	}
	_states[0][0] = android.R.attr.state_focused;
	_states[1][0] = android.R.attr.state_enabled;
	int[] _colors = new int[]{_focusedcolor, _enabledcolor};
	JavaObject _csl = new JavaObject();
	_csl.InitializeNewInstance("android.content.res.ColorStateList", new Object[]{_states, _colors});
	JavaObject _jo = new JavaObject();
	// The tint is set through androidx ViewCompat by reflection. Any failure is logged and the
	// view keeps its existing background.
	_jo.InitializeStatic("androidx.core.view.ViewCompat");
	_jo.RunMethod("setBackgroundTintList", new Object[]{_v.getObject(), _csl.getObject()});
} catch (Exception e) {
	processBA.setLastException(e);
	Common.LogImpl("", BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
}
	return "";
}
}

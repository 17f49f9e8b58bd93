/*
 * Drives a console-configuration screen for a remote device. Android lifecycle callbacks are
 * forwarded to a shared BA runtime, which raises named events such as "activity_create" that land
 * in the static handler methods further down. Creation waits until the root layout has a nonzero
 * width, then builds the activity-level BA, runs the global initializers and raises create and
 * resume. The handlers position fields as percentages of the screen and keep a WebSocket open
 * through a 10-second timer. Commands go out over the socket, or by SMS when a phone number is
 * filled in, and _wsh_servertime matches replies by the prefixed device id plus a reply code.
 */
package ac3b.Optimus;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Most state is static, so it outlives any single instance. Each recreated instance (after
 * rotation or relaunch) reattaches to the same processBA, socket handler and timers, while views
 * and activityBA belong to one instance.
 */
public class bon extends Activity implements B4AActivity{
	/**
	 * The instance treated as live. onCreate and onResume set it, and onPause clears it unless
	 * dontPause is set. The static handlers reach every view and activityBA through this field.
	 */
	public static bon mostCurrent;
	/**
	 * onCreate resets this to false and WaitForLayout sets it to true, so afterFirstLayout runs at
	 * most once per creation even if the poll is posted more than once.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create has been raised in this process. It is passed on as the
	 * firstTime argument, and in shell mode it limits the SHELL event to one firing.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide runtime. It is created once, by the first onCreate, from the application
	 * context. Every later instance reuses it to raise events and run hooks.
	 */
	public static BA processBA;
	/**
	 * Per-instance runtime bound to this activity's layout. It stays null until afterFirstLayout
	 * runs, and onResume uses that null to tell that creation has not finished yet.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes it
     * if it is a different object, so two copies of this screen do not stay alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps mostCurrent and leaves the runtime
     * marked as not paused.
     */
    public static boolean dontPause;
    /**
     * Lazily cached answer to whether an activity_keypress handler exists. Null means the lookup
     * has not been done yet. onKeyUpSubExist does the same for activity_keyup.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;

    @Override
	public void onCreate(Bundle savedInstanceState) {
        // Runs on every creation, including recreations after a configuration change.
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		// The first creation in the process builds processBA, registers this class's event subs
		// through loadHtSubs, and records the display density that BALayout uses to scale sizes.
		if (processBA == null) {		
			processBA = new BA(this.getApplicationContext(), null, null, "ac3b.Optimus", "ac3b.Optimus.bon");
			 processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (bon).");
				p.finish();
			}
		}
        // The runtime stays marked paused until afterFirstLayout raises resume, so events fired
        // during the layout wait see a paused activity.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// includeTitle is the constant false, so the title bar is removed. requestFeature has to
		// come before setContentView below, or the window rejects it.
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
   
        // Drops the shared pointer to the previous instance's activityBA. afterFirstLayout
        // installs the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Creation resumes asynchronously. WaitForLayout polls until the layout has a width, and
		// the first poll is posted after 5 ms only when startFromActivity returns true. The same
		// runnable is also handed to that helper.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Second half of creation, called once the layout has real dimensions. It returns at once if
	 * another instance became current in the meantime.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		// The activity-level BA ties this instance and its layout to the shared processBA. The
		// shared weak reference is then pointed at it.
		activityBA = new BA(this, layout, processBA, "ac3b.Optimus", "ac3b.Optimus.bon");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts view id numbering at zero for this instance's views.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Shell mode raises SHELL on the first creation only, then CREATE with the runtime
        // objects, and then reinitializes the activity wrapper for that mode.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "ac3b.Optimus.bon", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals (through the package's main class) and then activity globals (_globals)
        // must exist before activity_create runs, because that handler sizes the view wrappers
        // that _globals creates.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (bon) Create " + (isFirst ? "(first time)" : "") + " **");
        // Raises activity_create with isFirst. That flag is cleared right after, so later
        // creations report false.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);		
		isFirst = false;
		// activity_create runs handler code, and another instance may have become current during
		// it. In that case the resume step is skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (bon) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later, invalidateOptionsMenu is called by reflection so that menu items
        // added during create are shown. A failure is printed and otherwise ignored.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Appends without checking for duplicates. The list is created on the first call, so menuItems
	 * stays null while no item has been added.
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
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		// Each stored item becomes a menu entry with its title, and its icon when it has a
		// drawable.
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    // Only items flagged addToBar are asked, by reflection on API 11 and later, to
                    // show on the action bar.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lower-cased with BA.cul before "_click" is appended, so an item
			// named "Mnu" raises "mnu_click".
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}	 
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The action bar home button raises activity_actionbarhomeclick and is consumed. Any other
    // item goes to the framework.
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
    // The hook's result is ignored, and the method returns true so the menu is still displayed.
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 /**
  * onStart and onStop only call the base class and forward the matching hook.
  */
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
       // The focus event is raised only when a handler for it exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Bridges one menu item to its named click event, which is fixed when the menu is built.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			// Raised from the UI thread with the item's title as sender. Returning true marks the
			// click as handled.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Class token for this module. _activity_create passes it to _wsh._initialize so socket events
     * are raised as wsh_* subs here.
     */
    public static Class<?> getObject() {
		return bon.class;
	}
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // A hook returning true consumes the key before any keypress handler sees it.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            // On API 18 and later, Back is consumed at once and the handler runs later through a
            // post. Other keys run synchronously and are consumed only if the handler says so.
            if (keyCode == android.view.KeyEvent.KEYCODE_BACK &&
                android.os.Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            }
            else {
                if (new HandleKeyDelayed().runDirectly(keyCode))
                    return true;
            }
		}
		return super.onKeyDown(keyCode, event);
	}
    /**
     * Runs activity_keypress either directly or, through run(), as a posted task with kc set
     * beforehand.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;
        public void run() {
            runDirectly(kc);
        }
        public boolean runDirectly(int keyCode) {
            // The handler's Boolean decides the outcome. Null or true consumes the key. False on
            // Back finishes this activity, and false on any other key lets the framework handle
            // it.
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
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
        // Same pattern as onKeyDown without the deferral. A hook consumes first, then
        // activity_keyup returning null or true consumes the key.
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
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
		// Stores the new intent so getIntent returns it instead of the one that started the
		// activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is null while creation is still waiting for layout, and a paused non-current
        // instance must not raise events. Both cases return after the base call.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before pausing.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (bon) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (bon) Pause event (activity is not paused). **");
		// The pause event carries whether the activity is finishing, which is logged as
		// UserClosed.
		if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Unless dontPause is set, the runtime is marked paused and mostCurrent is cleared. Static
        // handlers that use mostCurrent after this point would find null.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that pauses without finishing is remembered so the next onCreate can finish
        // it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Clearing this keeps a later onCreate from trying to finish a destroyed instance.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // activity_resume is posted rather than raised directly. During creation activityBA is
        // still null, and afterFirstLayout raises resume itself.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds only a weak reference, so a queued message does not keep a replaced activity alive. It
     * skips its work when that activity is no longer current.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            // mostCurrent is read once into a local, so the identity check and the event use the
            // same instance.
            bon mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
	        BA.LogInfo("** Activity (bon) Resume **");
		    // A second check in case the current instance changed between the first check and this
		    // point.
		    if (mc != mostCurrent)
		        return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// The result goes to the runtime first. The hook then receives only the request and result
		// codes, not the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises "globals", which reaches _globals and creates this instance's view wrappers.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String[] permissions, int[] grantResults) {
        // One activity_permissionresult event per permission, carrying its name and whether its
        // matching grantResults entry equals PERMISSION_GRANTED. The loop indexes grantResults by
        // the same index as permissions.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

/**
 * Builds the screen: loads the "consola" layout and scales its text, arms all reply states,
 * derives the socket URL and device id, connects the socket, starts the timers, positions every
 * field and tints the edit texts.
 */
public static String  _activity_create(boolean _firstTime) throws Exception{
try {
mostCurrent._funciones._resetfontscale(mostCurrent.activityBA);
mostCurrent._activity.LoadLayout("consola",mostCurrent.activityBA);
mostCurrent._funciones._scaletextactivity(mostCurrent.activityBA,mostCurrent._activity);
// Reply states use "0" to mean the next matching reply is still to be reported and "10" to mean it
// has been reported. Every creation re-arms all of them.
_newidstate = BA.NumberToString(0);
_sirentimestate = BA.NumberToString(0);
_wifistate = BA.NumberToString(0);
_rwfnotifystate = BA.NumberToString(0);
_securitycodestate = BA.NumberToString(0);
_lastperifoneostate = BA.NumberToString(0);
_wifideletestate = BA.NumberToString(0);
_volumestate = BA.NumberToString(0);
_syncstate = BA.NumberToString(0);
_sirenvirtualstate = BA.NumberToString(0);
// Records this screen's name in the starter module.
mostCurrent._starter._laststate = "bon";
// The URL is a fixed host and path followed directly by the Base64 text of a fixed key encoded as
// UTF-8 bytes, with no separator added.
_websocketurl = "ws://ws.console.example:81/ws"+new anywheresoftware.b4a.objects.StringUtils().EncodeBase64("WS_ACCESS_KEY_PLACEHOLDER".getBytes("UTF8"));
// The id appends "00" to maplabel, and the prefix is its first five characters. For maplabel
// "12345" that gives "1234500" and prefix "12345". A maplabel shorter than three characters makes
// substring throw, and the catch below then skips the rest of setup.
_deviceidprefixed = mostCurrent._starter._maplabel +"00";
_deviceidprefix = _deviceidprefixed.substring((int) (0),(int) (5));
// errortext is prepended to the id. With errortext "E" the id becomes "E1234500", and every socket
// command and reply match uses this combined form.
_deviceidprefixed = mostCurrent._starter._errortext +_deviceidprefixed;
// The header shows the id, with "_" and errortext appended only when errortext is not empty.
if (mostCurrent._starter._errortext .equals("")) { 
mostCurrent._imageview15.setText(BA.ObjectToCharSequence("Consola: x:"+mostCurrent._starter._maplabel +"00"));
 }else {
mostCurrent._imageview15.setText(BA.ObjectToCharSequence("Consola: x:"+mostCurrent._starter._maplabel +"00_"+mostCurrent._starter._errortext ));
 };
// The handler is initialized with this class so its callbacks arrive as _wsh_connected,
// _wsh_closed and _wsh_servertime. It connects only if the socket is not already connected from an
// earlier instance.
_wsh._initialize(processBA,bon.getObject(),"wsh");
if (_wsh._ws.getConnected() == anywheresoftware.b4a.keywords.Common.False) { 
_wsh.connect(_websocketurl);
 };
// The 10-second guachi timer keeps checking the connection. The 30-second turno timer starts
// disabled, is enabled by an R6 reply, and blocks every command button until its first tick.
_guachitimer.Initialize(processBA,"guachi",(long) (10000));
_guachitimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_turnotimer.Initialize(processBA,"turno",(long) (30000));
_turnotimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
// Sizes are percentages of the activity. PerXToCurrent(50) on a 1080-pixel-wide screen gives 540
// pixels, and PerYToCurrent(12) on a 1920-pixel-tall screen gives about 230.
mostCurrent._edittext1.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA));
mostCurrent._edittext1.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (12),mostCurrent.activityBA));
mostCurrent._edittext1.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA));
mostCurrent._edittext1.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (19),mostCurrent.activityBA));
_responsecounter = (int) (0);
mostCurrent._button1.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (25),mostCurrent.activityBA));
mostCurrent._button1.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._button1.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (15),mostCurrent.activityBA));
mostCurrent._button1.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (73),mostCurrent.activityBA));
mostCurrent._edittext2.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (25),mostCurrent.activityBA));
mostCurrent._edittext2.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (12),mostCurrent.activityBA));
mostCurrent._edittext2.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (20),mostCurrent.activityBA));
mostCurrent._edittext2.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (31.5),mostCurrent.activityBA));
mostCurrent._button2.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (25),mostCurrent.activityBA));
mostCurrent._button2.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._button2.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (25),mostCurrent.activityBA));
mostCurrent._button2.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (73),mostCurrent.activityBA));
mostCurrent._edittext3.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA));
mostCurrent._edittext3.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._edittext3.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (35),mostCurrent.activityBA));
mostCurrent._edittext3.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._edittext4.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),mostCurrent.activityBA));
mostCurrent._edittext4.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._edittext4.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (35),mostCurrent.activityBA));
mostCurrent._edittext4.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (39),mostCurrent.activityBA));
mostCurrent._edittext5.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA));
mostCurrent._edittext5.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._edittext5.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (35),mostCurrent.activityBA));
mostCurrent._edittext5.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (51),mostCurrent.activityBA));
mostCurrent._button3.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (25),mostCurrent.activityBA));
mostCurrent._button3.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._button3.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (35),mostCurrent.activityBA));
mostCurrent._button3.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (73),mostCurrent.activityBA));
mostCurrent._button6.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (25),mostCurrent.activityBA));
mostCurrent._button6.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._button6.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (45),mostCurrent.activityBA));
mostCurrent._button6.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (73),mostCurrent.activityBA));
mostCurrent._edittext10.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA));
mostCurrent._edittext10.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._edittext10.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (45),mostCurrent.activityBA));
mostCurrent._edittext10.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (19),mostCurrent.activityBA));
// label7 is re-enabled on every creation because _label7_click disables it after sending a sync
// request.
mostCurrent._label7.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._label7.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA));
mostCurrent._label7.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (5.5),mostCurrent.activityBA));
mostCurrent._label7.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._label7.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (3),mostCurrent.activityBA));
mostCurrent._edittext11.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._edittext11.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (66),mostCurrent.activityBA));
mostCurrent._edittext11.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._edittext11.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (5.5),mostCurrent.activityBA));
mostCurrent._edittext11.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (34),mostCurrent.activityBA));
mostCurrent._button4.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (25),mostCurrent.activityBA));
mostCurrent._button4.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._button4.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (55),mostCurrent.activityBA));
mostCurrent._button4.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (73),mostCurrent.activityBA));
mostCurrent._button5.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (25),mostCurrent.activityBA));
mostCurrent._button5.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._button5.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (65),mostCurrent.activityBA));
mostCurrent._button5.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (73),mostCurrent.activityBA));
mostCurrent._edittext6.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA));
mostCurrent._edittext6.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._edittext6.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (55),mostCurrent.activityBA));
mostCurrent._edittext6.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (19),mostCurrent.activityBA));
mostCurrent._edittext7.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA));
mostCurrent._edittext7.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._edittext7.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (65),mostCurrent.activityBA));
mostCurrent._edittext7.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (19),mostCurrent.activityBA));
mostCurrent._edittext8.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (40),mostCurrent.activityBA));
mostCurrent._edittext8.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (12),mostCurrent.activityBA));
mostCurrent._edittext8.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (70),mostCurrent.activityBA));
mostCurrent._edittext8.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._edittext9.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (40),mostCurrent.activityBA));
mostCurrent._edittext9.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (12),mostCurrent.activityBA));
mostCurrent._edittext9.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (70),mostCurrent.activityBA));
mostCurrent._edittext9.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (53),mostCurrent.activityBA));
// The header strip spans the full width and the top 5.2% of the height. label6 takes the bottom
// 15%.
mostCurrent._imageview15.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._imageview15.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (5.2),mostCurrent.activityBA));
mostCurrent._imageview15.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (0),mostCurrent.activityBA));
mostCurrent._imageview15.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (0),mostCurrent.activityBA));
mostCurrent._label6.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._label6.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (15),mostCurrent.activityBA));
mostCurrent._label6.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (85),mostCurrent.activityBA));
mostCurrent._label6.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (0),mostCurrent.activityBA));
mostCurrent._imageview1.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (25),mostCurrent.activityBA));
mostCurrent._imageview1.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (20),mostCurrent.activityBA));
mostCurrent._imageview1.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (65),mostCurrent.activityBA));
mostCurrent._imageview1.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (37.5),mostCurrent.activityBA));
// 1048575 = 0x000FFFFF, used for both the focused and the enabled tint
_setbuttontint((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._edittext10.getObject()))),1048575,1048575);
_setbuttontint((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._edittext1.getObject()))),1048575,1048575);
_setbuttontint((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._edittext2.getObject()))),1048575,1048575);
_setbuttontint((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._edittext3.getObject()))),1048575,1048575);
_setbuttontint((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._edittext4.getObject()))),1048575,1048575);
_setbuttontint((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._edittext5.getObject()))),1048575,1048575);
_setbuttontint((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._edittext6.getObject()))),1048575,1048575);
_setbuttontint((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._edittext7.getObject()))),1048575,1048575);
_setbuttontint((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._edittext8.getObject()))),1048575,1048575);
_setbuttontint((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._edittext9.getObject()))),1048575,1048575);
_setbuttontint((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._edittext11.getObject()))),1048575,1048575);
 } 
       catch (Exception e120) {
			// A failure anywhere above is recorded and logged, and the remaining setup steps are
			// skipped.
			processBA.setLastException(e120);
anywheresoftware.b4a.keywords.Common.LogImpl("71310914",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
/**
 * No work is done on pause. Socket and timers keep running because they are static.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
try {
// Records this screen as the last state again on every resume.
mostCurrent._starter._laststate = "bon";
 } 
       catch (Exception e6) {
			processBA.setLastException(e6);
anywheresoftware.b4a.keywords.Common.LogImpl("71507332",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
/**
 * Sends a change-id command. All command buttons follow one shape: refuse while turno runs; if
 * edittext8 is empty, send over the socket with the prefixed id; otherwise, if edittext9 is not
 * empty, send by SMS to edittext8. If edittext8 is filled and edittext9 is empty, nothing is sent.
 */
public static String  _button1_click() throws Exception{
int _result = 0;
anywheresoftware.b4a.objects.collections.Map _map1 = null;
try {
if (_turnotimer.getEnabled()==anywheresoftware.b4a.keywords.Common.False) { 
if (mostCurrent._edittext8.getText().equals("")) { 
// The new id must be exactly 7 characters and contain the five-character device prefix. A
// 7-character id without the prefix produces no message at all.
if (mostCurrent._edittext1.getText().length()==7) { 
if (mostCurrent._edittext1.getText().contains(_deviceidprefix)) { 
_result = 0;
// Msgbox2 blocks until the user answers. Only "Si" returns POSITIVE.
_result = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Desea cambiar el id de esta consola?"),BA.ObjectToCharSequence("Advertencia"),"Si","","Cancelar",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
if (_wsh._ws.getConnected()==anywheresoftware.b4a.keywords.Common.True) { 
_map1 = new anywheresoftware.b4a.objects.collections.Map();
_map1.Initialize();
// For id "1234500" and new id "1234501" the message is "1234500cid1234501$$".
_map1.Put((Object)("message"),(Object)(_deviceidprefixed+"cid"+mostCurrent._edittext1.getText()+"$$"));
_wsh.sendMessage("Device_Message",_map1);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Espere...."),anywheresoftware.b4a.keywords.Common.False);
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Conexi\u00f3n perdida"),anywheresoftware.b4a.keywords.Common.False);
 };
 };
 };
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("El id debe contener 7 digitos"),anywheresoftware.b4a.keywords.Common.False);
 };
 }else if(!mostCurrent._edittext9.getText().equals("")) { 
if (mostCurrent._edittext1.getText().length()==7) { 
if (mostCurrent._edittext1.getText().contains(_deviceidprefix)) { 
_result = 0;
_result = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Desea cambiar el id de esta consola?"),BA.ObjectToCharSequence("Advertencia"),"Si","","Cancelar",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
// The SMS text is "cid", then edittext9, then the new id, without the prefixed id and without the
// "$$" ending.
_sendcommandbysms(mostCurrent._edittext8.getText(),"cid"+mostCurrent._edittext9.getText()+mostCurrent._edittext1.getText());
 };
 };
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("El id debe contener 7 digitos"),anywheresoftware.b4a.keywords.Common.False);
 };
 };
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Espere unos segundos antes de enviar este comando...."),anywheresoftware.b4a.keywords.Common.True);
 };
 } 
       catch (Exception e46) {
			processBA.setLastException(e46);
anywheresoftware.b4a.keywords.Common.LogImpl("71638461",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
/**
 * Sends a siren-time command. The value is entered in seconds and must be a number greater than 0
 * and at most 180.
 */
public static String  _button2_click() throws Exception{
int _result = 0;
String _segundos = "";
anywheresoftware.b4a.objects.collections.Map _map1 = null;
try {
if (_turnotimer.getEnabled()==anywheresoftware.b4a.keywords.Common.False) { 
if (mostCurrent._edittext8.getText().equals("")) { 
// IsNumber is tested first, and || short-circuits, so parseDouble never sees non-numeric text. The
// check accepts fractions, so 0.5 passes even though the toast says 1 to 180.
if (!anywheresoftware.b4a.keywords.Common.IsNumber(mostCurrent._edittext2.getText()) || (Double.parseDouble(mostCurrent._edittext2.getText())>180) || (Double.parseDouble(mostCurrent._edittext2.getText())<=0)) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Seleccione tiempos entre 1 y 180 segundos."),anywheresoftware.b4a.keywords.Common.False);
 }else {
_result = 0;
_result = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Desea cambiar el tiempo de sirena de la consola?"),BA.ObjectToCharSequence("Advertencia"),"Si","","Cancelar",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
if (_wsh._ws.getConnected()==anywheresoftware.b4a.keywords.Common.True) { 
_map1 = new anywheresoftware.b4a.objects.collections.Map();
_map1.Initialize();
_segundos = "";
// Seconds are sent as milliseconds: "15" becomes 15000 and "1.5" becomes 1500 before
// BA.NumberToString formats them.
_segundos = BA.NumberToString(Double.parseDouble(mostCurrent._edittext2.getText())*1000);
_map1.Put((Object)("message"),(Object)(_deviceidprefixed+"ts"+_segundos+"$$"));
_wsh.sendMessage("Device_Message",_map1);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Espere...."),anywheresoftware.b4a.keywords.Common.False);
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Conexi\u00f3n perdida"),anywheresoftware.b4a.keywords.Common.False);
 };
 };
 };
 }else if(!mostCurrent._edittext9.getText().equals("")) { 
if (!anywheresoftware.b4a.keywords.Common.IsNumber(mostCurrent._edittext2.getText()) || (Double.parseDouble(mostCurrent._edittext2.getText())>180) || (Double.parseDouble(mostCurrent._edittext2.getText())<=0)) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Seleccione tiempos entre 1 y 180 segundos."),anywheresoftware.b4a.keywords.Common.False);
 }else {
_result = 0;
_result = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Desea cambiar el tiempo de sirena de la consola?"),BA.ObjectToCharSequence("Advertencia"),"Si","","Cancelar",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_segundos = "";
_segundos = BA.NumberToString(Double.parseDouble(mostCurrent._edittext2.getText())*1000);
// The SMS text is "ts", then edittext9, then the millisecond value.
_sendcommandbysms(mostCurrent._edittext8.getText(),"ts"+mostCurrent._edittext9.getText()+_segundos);
 };
 };
 };
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Espere unos segundos antes de enviar este comando...."),anywheresoftware.b4a.keywords.Common.True);
 };
 } 
       catch (Exception e55) {
			processBA.setLastException(e55);
anywheresoftware.b4a.keywords.Common.LogImpl("71703997",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
/**
 * Sends a WiFi configuration made of three fields joined by ";".
 */
public static String  _button3_click() throws Exception{
int _result = 0;
anywheresoftware.b4a.objects.collections.Map _map1 = null;
try {
if (_turnotimer.getEnabled()==anywheresoftware.b4a.keywords.Common.False) { 
// Any empty field, or an edittext3 equal to "vecta" in any letter case, is refused.
if (mostCurrent._edittext3.getText().equals("")||mostCurrent._edittext4.getText().equals("")||mostCurrent._edittext5.getText().equals("")||mostCurrent._edittext3.getText().toLowerCase().equals("vecta")) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Faltan campos por rellenar"),anywheresoftware.b4a.keywords.Common.False);
 }else {
if (mostCurrent._edittext8.getText().equals("")) { 
_result = 0;
_result = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Desea cambiar la red Wifi actual de la consola?"),BA.ObjectToCharSequence("Advertencia"),"Si","","Cancelar",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
if (_wsh._ws.getConnected()==anywheresoftware.b4a.keywords.Common.True) { 
_map1 = new anywheresoftware.b4a.objects.collections.Map();
_map1.Initialize();
// The socket message is the prefixed id, "rwf", the three fields separated by ";", and "$$".
_map1.Put((Object)("message"),(Object)(_deviceidprefixed+"rwf"+mostCurrent._edittext3.getText()+";"+mostCurrent._edittext4.getText()+";"+mostCurrent._edittext5.getText()+"$$"));
_wsh.sendMessage("Device_Message",_map1);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Espere...."),anywheresoftware.b4a.keywords.Common.False);
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Conexi\u00f3n perdida"),anywheresoftware.b4a.keywords.Common.False);
 };
 };
 }else if(!mostCurrent._edittext9.getText().equals("")) { 
_result = 0;
_result = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Desea cambiar la red Wifi actual de la consola?"),BA.ObjectToCharSequence("Advertencia"),"Si","","Cancelar",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_sendcommandbysms(mostCurrent._edittext8.getText(),"rwf"+mostCurrent._edittext9.getText()+mostCurrent._edittext3.getText()+";"+mostCurrent._edittext4.getText()+";"+mostCurrent._edittext5.getText());
 };
 };
 };
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Espere unos segundos antes de enviar este comando...."),anywheresoftware.b4a.keywords.Common.True);
 };
 } 
       catch (Exception e52) {
			processBA.setLastException(e52);
anywheresoftware.b4a.keywords.Common.LogImpl("71769522",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
/**
 * Sends a new SIM number, which must be exactly 10 characters. The length is checked but the
 * characters are not.
 */
public static String  _button4_click() throws Exception{
int _result = 0;
String _simnumber = "";
anywheresoftware.b4a.objects.collections.Map _map1 = null;
try {
if (_turnotimer.getEnabled()==anywheresoftware.b4a.keywords.Common.False) { 
if (mostCurrent._edittext8.getText().equals("")) { 
if (mostCurrent._edittext6.getText().length()==10) { 
_result = 0;
_result = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Desea cambiar el n\u00famero de la simcard del Vecta Plus?"),BA.ObjectToCharSequence("Advertencia"),"Si","","Cancelar",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
if (_wsh._ws.getConnected()==anywheresoftware.b4a.keywords.Common.True) { 
_map1 = new anywheresoftware.b4a.objects.collections.Map();
_map1.Initialize();
_simnumber = "";
_simnumber = mostCurrent._edittext6.getText();
// The socket message is the prefixed id, "tcr", the number and "$$". The SMS form below is "tcr",
// edittext9 and the number.
_map1.Put((Object)("message"),(Object)(_deviceidprefixed+"tcr"+_simnumber+"$$"));
_wsh.sendMessage("Device_Message",_map1);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Espere...."),anywheresoftware.b4a.keywords.Common.False);
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Conexi\u00f3n perdida"),anywheresoftware.b4a.keywords.Common.False);
 };
 };
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("El n\u00famero debe contener 10 d\u00edgitos sin espacios"),anywheresoftware.b4a.keywords.Common.False);
 };
 }else if(!mostCurrent._edittext9.getText().equals("")) { 
if (mostCurrent._edittext6.getText().length()==10) { 
_result = 0;
_result = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Desea cambiar el n\u00famero de la simcard del Vecta Plus?"),BA.ObjectToCharSequence("Advertencia"),"Si","","Cancelar",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_simnumber = "";
_simnumber = mostCurrent._edittext6.getText();
_sendcommandbysms(mostCurrent._edittext8.getText(),"tcr"+mostCurrent._edittext9.getText()+_simnumber);
 };
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("El n\u00famero debe contener 10 d\u00edgitos sin espacios"),anywheresoftware.b4a.keywords.Common.False);
 };
 };
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Espere unos segundos antes de enviar este comando...."),anywheresoftware.b4a.keywords.Common.True);
 };
 } 
       catch (Exception e55) {
			processBA.setLastException(e55);
anywheresoftware.b4a.keywords.Common.LogImpl("71835072",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
/**
 * Sends a new security code, which must be exactly 6 characters. The socket form is the prefixed
 * id, "ctr", the code and "$$".
 */
public static String  _button5_click() throws Exception{
int _result = 0;
anywheresoftware.b4a.objects.collections.Map _map1 = null;
try {
if (_turnotimer.getEnabled()==anywheresoftware.b4a.keywords.Common.False) { 
if (mostCurrent._edittext8.getText().equals("")) { 
if (mostCurrent._edittext7.getText().length()==6) { 
_result = 0;
_result = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Desea cambiar el c\u00f3digo de seguridad de la consola?"),BA.ObjectToCharSequence("Advertencia"),"Si","","Cancelar",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
if (_wsh._ws.getConnected()==anywheresoftware.b4a.keywords.Common.True) { 
_map1 = new anywheresoftware.b4a.objects.collections.Map();
_map1.Initialize();
_map1.Put((Object)("message"),(Object)(_deviceidprefixed+"ctr"+mostCurrent._edittext7.getText()+"$$"));
_wsh.sendMessage("Device_Message",_map1);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Espere...."),anywheresoftware.b4a.keywords.Common.False);
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Conexi\u00f3n perdida"),anywheresoftware.b4a.keywords.Common.False);
 };
 };
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("La contrase\u00f1a debe contener 6 digitos"),anywheresoftware.b4a.keywords.Common.False);
 };
 }else if(!mostCurrent._edittext9.getText().equals("")) { 
if (mostCurrent._edittext7.getText().length()==6) { 
_result = 0;
_result = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Desea cambiar el c\u00f3digo de seguridad de la consola?"),BA.ObjectToCharSequence("Advertencia"),"Si","","Cancelar",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_sendcommandbysms(mostCurrent._edittext8.getText(),"ctr"+mostCurrent._edittext9.getText()+mostCurrent._edittext7.getText());
 };
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("La contrase\u00f1a debe contener 6 digitos"),anywheresoftware.b4a.keywords.Common.False);
 };
 };
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Espere unos segundos antes de enviar este comando...."),anywheresoftware.b4a.keywords.Common.True);
 };
 } 
       catch (Exception e55) {
			processBA.setLastException(e55);
anywheresoftware.b4a.keywords.Common.LogImpl("71900603",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
/**
 * edittext10 selects among three commands. Exactly "SIRVIRON" or "SIRVIROFF" toggles the siren.
 * Text containing "VOLX" sets the volume. Anything else is taken as the name of a WiFi network to
 * delete.
 */
public static String  _button6_click() throws Exception{
int _result = 0;
String _volumeweb = "";
String _volumesms = "";
anywheresoftware.b4a.objects.collections.Map _map1 = null;
try {
if (_turnotimer.getEnabled()==anywheresoftware.b4a.keywords.Common.False) { 
if ((mostCurrent._edittext10.getText().contains("VOLX"))||(mostCurrent._edittext10.getText().equals("SIRVIRON"))||(mostCurrent._edittext10.getText().equals("SIRVIROFF"))) { 
if (((mostCurrent._edittext10.getText().equals("SIRVIRON"))) || ((mostCurrent._edittext10.getText().equals("SIRVIROFF")))) { 
if (mostCurrent._edittext8.getText().equals("")) { 
_result = 0;
_result = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Desea modificar el status de la Sirena de Perifneo?"),BA.ObjectToCharSequence("Advertencia"),"Si","","Cancelar",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
if ((mostCurrent._edittext10.getText().equals("SIRVIRON"))) { 
if (_wsh._ws.getConnected()==anywheresoftware.b4a.keywords.Common.True) { 
_map1 = new anywheresoftware.b4a.objects.collections.Map();
_map1.Initialize();
// Siren commands are the prefixed id and the keyword, with no terminator. The volume command below
// ends with ">>" instead of "$$".
_map1.Put((Object)("message"),(Object)(_deviceidprefixed+"SIRVIRON"));
_wsh.sendMessage("Device_Message",_map1);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Espere....poniendo a ON"),anywheresoftware.b4a.keywords.Common.False);
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Conexi\u00f3n perdida"),anywheresoftware.b4a.keywords.Common.False);
 };
 }else if((mostCurrent._edittext10.getText().equals("SIRVIROFF"))) { 
if (_wsh._ws.getConnected()==anywheresoftware.b4a.keywords.Common.True) { 
_map1 = new anywheresoftware.b4a.objects.collections.Map();
_map1.Initialize();
_map1.Put((Object)("message"),(Object)(_deviceidprefixed+"SIRVIROFF"));
_wsh.sendMessage("Device_Message",_map1);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Espere....Poniend a OFF"),anywheresoftware.b4a.keywords.Common.False);
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Conexi\u00f3n perdida"),anywheresoftware.b4a.keywords.Common.False);
 };
 };
 };
 }else if(!mostCurrent._edittext9.getText().equals("")) { 
_result = 0;
_result = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Desea modificar el status de la Sirena de Perifneo?"),BA.ObjectToCharSequence("Advertencia"),"Si","","Cancelar",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
// For siren and volume, the SMS text is edittext9 followed by edittext10's raw text, with no
// command code.
_sendcommandbysms(mostCurrent._edittext8.getText(),mostCurrent._edittext9.getText()+mostCurrent._edittext10.getText());
 };
 };
 }else {
// Reached for text containing "VOLX" that is not a siren keyword. The whole field is sent as the
// volume command.
if (mostCurrent._edittext8.getText().equals("")) { 
_result = 0;
_result = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Desea modificar el volumen de reproducci\u00f3n de perifoneo de la consola?"),BA.ObjectToCharSequence("Advertencia"),"Si","","Cancelar",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
if (_wsh._ws.getConnected()==anywheresoftware.b4a.keywords.Common.True) { 
_map1 = new anywheresoftware.b4a.objects.collections.Map();
_map1.Initialize();
_volumeweb = "";
_volumeweb = mostCurrent._edittext10.getText();
_map1.Put((Object)("message"),(Object)(_deviceidprefixed+_volumeweb+">>"));
_wsh.sendMessage("Device_Message",_map1);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Espere...."),anywheresoftware.b4a.keywords.Common.False);
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Conexi\u00f3n perdida"),anywheresoftware.b4a.keywords.Common.False);
 };
 };
 }else if(!mostCurrent._edittext9.getText().equals("")) { 
_result = 0;
_result = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Desea modificar el volumen de reproducci\u00f3n de perifoneo de la consola?"),BA.ObjectToCharSequence("Advertencia"),"Si","","Cancelar",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_volumesms = "";
_volumesms = mostCurrent._edittext10.getText();
_sendcommandbysms(mostCurrent._edittext8.getText(),mostCurrent._edittext9.getText()+_volumesms);
 };
 };
 }}
else {
// Deleting a network needs a name. Empty text or "vecta" in any case is refused.
if (mostCurrent._edittext10.getText().equals("")||mostCurrent._edittext10.getText().toLowerCase().equals("vecta")) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Escriba primero el nombre de la red a borrar, antes de enviar"),anywheresoftware.b4a.keywords.Common.True);
 }else {
if (mostCurrent._edittext8.getText().equals("")) { 
_result = 0;
_result = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Desea borrar la red Wifi Indicada?"),BA.ObjectToCharSequence("Advertencia"),"Si","","Cancelar",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
if (_wsh._ws.getConnected()==anywheresoftware.b4a.keywords.Common.True) { 
_map1 = new anywheresoftware.b4a.objects.collections.Map();
_map1.Initialize();
// The socket form is the prefixed id, "ewf", the network name and "$$". The SMS form below is
// "ewf", edittext9 and the name.
_map1.Put((Object)("message"),(Object)(_deviceidprefixed+"ewf"+mostCurrent._edittext10.getText()+"$$"));
_wsh.sendMessage("Device_Message",_map1);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Espere...."),anywheresoftware.b4a.keywords.Common.False);
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Conexi\u00f3n perdida"),anywheresoftware.b4a.keywords.Common.False);
 };
 };
 }else if(!mostCurrent._edittext9.getText().equals("")) { 
_result = 0;
_result = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Desea borrar la red Wifi Indicada?"),BA.ObjectToCharSequence("Advertencia"),"Si","","Cancelar",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_sendcommandbysms(mostCurrent._edittext8.getText(),"ewf"+mostCurrent._edittext9.getText()+mostCurrent._edittext10.getText());
 };
 };
 };
 };
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Espere unos segundos antes de enviar este comando...."),anywheresoftware.b4a.keywords.Common.True);
 };
 } 
       catch (Exception e97) {
			processBA.setLastException(e97);
anywheresoftware.b4a.keywords.Common.LogImpl("71966236",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
// Copies the command to the clipboard and opens the messaging app for the given number.
public static String  _sendcommandbysms(String _toaddr,String _msgbody) throws Exception{
// The clipboard copy lets the user paste the command if the messaging app drops the sms_body
// extra. The intent opens an "sms:" URI for the given number through processBA.
anywheresoftware.b4a.objects.IntentWrapper _iw = null;
b4a.util.BClipboard _clipboard = null;
_clipboard = new b4a.util.BClipboard();
_clipboard.setText(mostCurrent.activityBA,_msgbody);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Pegue y envie el comando desde el campo de texto en la APP de mensajeria....."),anywheresoftware.b4a.keywords.Common.True);
_iw = new anywheresoftware.b4a.objects.IntentWrapper();
_iw.Initialize("android.intent.action.VIEW","sms:"+_toaddr);
_iw.PutExtra("sms_body",(Object)(_msgbody));
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_iw.getObject()));
return "";
}
/**
 * Creates fresh, unbound wrappers for this instance's views before activity_create runs, and
 * clears the device id so it is rebuilt there.
 */
public static String  _globals() throws Exception{
mostCurrent._button1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._button2 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._button3 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._button4 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._button5 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._button6 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._edittext10 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edittext1 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edittext2 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edittext3 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edittext4 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edittext5 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edittext6 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edittext7 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edittext8 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edittext9 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._label1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label3 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label4 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label5 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._imageview15 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._imageview1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._label6 = new anywheresoftware.b4a.objects.LabelWrapper();
_deviceidprefixed = "";
mostCurrent._label7 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._edittext11 = new anywheresoftware.b4a.objects.EditTextWrapper();
return "";
}
/**
 * Runs every 10 seconds and reconnects when the socket is not connected. It does nothing while
 * connected.
 */
public static String  _guachi_tick() throws Exception{
try {
anywheresoftware.b4a.keywords.Common.LogImpl("72490370","validando conexion",0);
if (_wsh._ws.getConnected()==anywheresoftware.b4a.keywords.Common.True) { 
 }else {
_wsh.connect(_websocketurl);
 };
 } 
       catch (Exception e8) {
			processBA.setLastException(e8);
anywheresoftware.b4a.keywords.Common.LogImpl("72490377",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
/**
 * Requests a sync of notifier users. starter's photopath chooses the action: empty asks the user
 * to check first, "1" asks to remove the sync, and any other value asks to sync.
 */
public static String  _label7_click() throws Exception{
int _result = 0;
anywheresoftware.b4a.objects.collections.Map _map1 = null;
try {
if (_turnotimer.getEnabled()==anywheresoftware.b4a.keywords.Common.False) { 
if (((mostCurrent._starter._photopath).equals(""))) { 
// The same long toast is shown twice in a row, so the message stays on screen longer.
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Verifique primero los perifoneadores dando clic en Ver Notificables, secci\u00f3n usuarios"),anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Verifique primero los perifoneadores dando clic en Ver Notificables, secci\u00f3n usuarios"),anywheresoftware.b4a.keywords.Common.True);
 }else if((mostCurrent._starter._photopath).equals("1")) { 
_result = 0;
_result = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Desea Eliminar la sincronizaci\u00f3n de perifoneadores con la consola?"),BA.ObjectToCharSequence("Eliminar sincronizaci\u00f3n"),"Si","","Cancelar",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
if (_wsh._ws.getConnected()==anywheresoftware.b4a.keywords.Common.True) { 
_map1 = new anywheresoftware.b4a.objects.collections.Map();
_map1.Initialize();
// Removing and adding send the same message shape: the prefixed id, a fixed keyword, photopath and
// ">>xx". Only the dialog text differs.
_map1.Put((Object)("message"),(Object)(_deviceidprefixed+"pettrwesfono"+mostCurrent._starter._photopath +">>xx"));
_wsh.sendMessage("Device_Message",_map1);
// The label is disabled after sending, which blocks repeat requests until the next creation
// re-enables it. It stays enabled when there is no connection.
mostCurrent._label7.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("No hay conexi\u00f3n via Web con la consola en este momento"),anywheresoftware.b4a.keywords.Common.True);
 };
 };
 }else {
_result = 0;
_result = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Desea Sincronizar los usuarios perifoneadores con la consola?"),BA.ObjectToCharSequence("Sincronizar perifoneadores por llamada"),"Si","","Cancelar",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
if (_wsh._ws.getConnected()==anywheresoftware.b4a.keywords.Common.True) { 
_map1 = new anywheresoftware.b4a.objects.collections.Map();
_map1.Initialize();
_map1.Put((Object)("message"),(Object)(_deviceidprefixed+"pettrwesfono"+mostCurrent._starter._photopath +">>xx"));
_wsh.sendMessage("Device_Message",_map1);
mostCurrent._label7.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("No hay conexi\u00f3n via Web con la consola en este momento"),anywheresoftware.b4a.keywords.Common.True);
 };
 };
 };
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Espere unos segundos antes de enviar este comando...."),anywheresoftware.b4a.keywords.Common.True);
 };
 } 
       catch (Exception e39) {
			processBA.setLastException(e39);
anywheresoftware.b4a.keywords.Common.LogImpl("72031664",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
/**
 * Runs once per process. It creates the socket handler and both timers and blanks the shared
 * strings that _activity_create fills later.
 */
public static String  _process_globals() throws Exception{
_wsh = new websockethandler();
_websocketurl = "";
_newidstate = "";
_sirentimestate = "";
_wifistate = "";
_rwfnotifystate = "";
_securitycodestate = "";
_lastperifoneostate = "";
_wifideletestate = "";
_volumestate = "";
_syncstate = "";
_sirenvirtualstate = "";
_responsecounter = 0;
_deviceidprefix = "";
_guachitimer = new anywheresoftware.b4a.objects.Timer();
_turnotimer = new anywheresoftware.b4a.objects.Timer();
return "";
}
/**
 * _service_destroy and _service_taskremoved are empty and return "".
 */
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_taskremoved() throws Exception{
return "";
}
/**
 * Builds a ColorStateList that pairs the focused state with colorfocus and the enabled state with
 * colorenabled, then applies it through ViewCompat.setBackgroundTintList by reflection. The first
 * row whose state matches decides the color.
 */
public static String  _setbuttontint(anywheresoftware.b4a.objects.ConcreteViewWrapper _btn,int _colorfocus,int _colorenabled) throws Exception{
int[][] _states = null;
int[] _colors = null;
anywheresoftware.b4j.object.JavaObject _colorstatelist = null;
anywheresoftware.b4j.object.JavaObject _jo = null;
try {
// A 2×1 array: each row holds one state attribute, so each row matches views in that single state.
_states = new int[(int) (2)][];
{
int d0 = _states.length;
int d1 = (int) (1);
for (int i0 = 0;i0 < d0;i0++) {
_states[i0] = new int[d1];
}
}
;
_states[(int) (0)][(int) (0)] = android.R.attr.state_focused;
_states[(int) (1)][(int) (0)] = android.R.attr.state_enabled;
// The colors line up with the rows by index, focus first.
_colors = new int[]{_colorfocus,_colorenabled};
_colorstatelist = new anywheresoftware.b4j.object.JavaObject();
_colorstatelist.InitializeNewInstance("android.content.res.ColorStateList",new Object[]{(Object)(_states),(Object)(_colors)});
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.InitializeStatic("androidx.core.view.ViewCompat");
// Errors, such as the ViewCompat class not being present, are logged and do not stop the caller.
_jo.RunMethod("setBackgroundTintList",new Object[]{(Object)(_btn.getObject()),(Object)(_colorstatelist.getObject())});
 } 
       catch (Exception e19) {
			processBA.setLastException(e19);
anywheresoftware.b4a.keywords.Common.LogImpl("71376268",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
/**
 * Disables itself on the first tick, which makes the 30-second wait one-shot, and tells the user
 * that commands are accepted again.
 */
public static String  _turno_tick() throws Exception{
try {
_turnotimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Puede enviar el comando ahora"),anywheresoftware.b4a.keywords.Common.True);
 } 
       catch (Exception e5) {
			processBA.setLastException(e5);
anywheresoftware.b4a.keywords.Common.LogImpl("72555909",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
/**
 * Shows a toast for the current link state. When connected, it also sends "status", the prefixed
 * id and "con", with the id placed after the word.
 */
public static String  _reportconnectionstatus() throws Exception{
anywheresoftware.b4a.objects.collections.Map _map1 = null;
try {
if (_wsh._ws.getConnected()==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Conectado"),anywheresoftware.b4a.keywords.Common.False);
_map1 = new anywheresoftware.b4a.objects.collections.Map();
_map1.Initialize();
_map1.Put((Object)("message"),(Object)("status"+_deviceidprefixed+"con"));
_wsh.sendMessage("Device_Message",_map1);
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Conexi\u00f3n perdida"),anywheresoftware.b4a.keywords.Common.False);
 };
 } 
       catch (Exception e9) {
			processBA.setLastException(e9);
anywheresoftware.b4a.keywords.Common.LogImpl("72228238",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
/**
 * A socket close reports the new status, and while disconnected that is only the "Conexión
 * perdida" toast.
 */
public static String  _wsh_closed(String _reason) throws Exception{
try {
_reportconnectionstatus();
 } 
       catch (Exception e3) {
			processBA.setLastException(e3);
anywheresoftware.b4a.keywords.Common.LogImpl("72162695",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
/**
 * A new connection reports status, which also sends the status message to the server.
 */
public static String  _wsh_connected() throws Exception{
try {
_reportconnectionstatus();
 } 
       catch (Exception e3) {
			processBA.setLastException(e3);
anywheresoftware.b4a.keywords.Common.LogImpl("72097156",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
/**
 * Handles server replies. The first list element is searched for the prefixed id plus a code, in
 * the order R1, R2, R3, R4, R5, R6, R7, R9, RARON or RAROFF, RPE1. The first match wins, so a
 * reply carrying both R1 and R2 is handled as R1 only.
 */
public static String  _wsh_servertime(anywheresoftware.b4a.objects.collections.List _params) throws Exception{
String _utime = "";
String _start = "";
String _tail = "";
String _end = "";
String _lastperi = "";
try {
_utime = BA.ObjectToString(_params.Get((int) (0)));
_responsecounter = (int) (0);
anywheresoftware.b4a.keywords.Common.LogImpl("71441797",_utime,0);
// Each step acts only while its state is "0" and then sets it to "10", so a repeated reply is
// shown once. A non-matching reply re-arms that step's state before the next code is tested.
if (_utime.contains(_deviceidprefixed+"R1")) { 
if (_newidstate.equals(BA.NumberToString(0))) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Nuevo id ha sido asignado"),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._edittext1.setText(BA.ObjectToCharSequence(""));
_newidstate = BA.NumberToString(10);
 };
 }else {
// For a reply matching R3, the R1 and R2 states are re-armed, R3 acts once, and the states from R4
// onward keep their values.
_newidstate = BA.NumberToString(0);
if (_utime.contains(_deviceidprefixed+"R2")) { 
if ((_sirentimestate.equals(BA.NumberToString(0)))) { 
mostCurrent._edittext2.setText(BA.ObjectToCharSequence(""));
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Tiempo de Sirena modificado"),anywheresoftware.b4a.keywords.Common.True);
_sirentimestate = BA.NumberToString(10);
 };
 }else {
_sirentimestate = BA.NumberToString(0);
if (_utime.contains(_deviceidprefixed+"R3")) { 
if ((_wifistate.equals(BA.NumberToString(0)))) { 
mostCurrent._edittext3.setText(BA.ObjectToCharSequence(""));
mostCurrent._edittext4.setText(BA.ObjectToCharSequence(""));
mostCurrent._edittext5.setText(BA.ObjectToCharSequence(""));
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Wifi configurada"),anywheresoftware.b4a.keywords.Common.True);
_wifistate = BA.NumberToString(10);
 };
 }else {
_wifistate = BA.NumberToString(0);
if (_utime.contains(_deviceidprefixed+"R4")) { 
if ((_rwfnotifystate.equals(BA.NumberToString(0)))) { 
mostCurrent._edittext6.setText(BA.ObjectToCharSequence(""));
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("# Configurado"),anywheresoftware.b4a.keywords.Common.True);
_rwfnotifystate = BA.NumberToString(10);
 };
 }else {
_rwfnotifystate = BA.NumberToString(0);
if (_utime.contains(_deviceidprefixed+"R5")) { 
if ((_securitycodestate.equals(BA.NumberToString(0)))) { 
mostCurrent._edittext7.setText(BA.ObjectToCharSequence(""));
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("C\u00f3digo de seguridad guardado"),anywheresoftware.b4a.keywords.Common.True);
_securitycodestate = BA.NumberToString(10);
 };
 }else {
_securitycodestate = BA.NumberToString(0);
if (_utime.contains(_deviceidprefixed+"R6")) { 
if ((_lastperifoneostate.equals(BA.NumberToString(0)))) { 
// R6 carries the last value between its marker and "x25wper". For a reply containing
// "1234500R6[42]x25wper", the slice is "1234500R6[42]", and stripping the marker, the end tag and
// the brackets leaves "42".
_start = "";
_start = BA.NumberToString(_utime.indexOf((_deviceidprefixed+"R6")));
anywheresoftware.b4a.keywords.Common.LogImpl("71441858",_start,0);
_tail = "";
_tail = _utime.substring((int)(Double.parseDouble(_start)));
anywheresoftware.b4a.keywords.Common.LogImpl("71441860",_tail,0);
_end = "";
// If "x25wper" is missing, the index is -1 and substring throws. The catch below logs it and
// nothing else in this reply is processed.
_end = BA.NumberToString(_tail.indexOf("x25wper"));
anywheresoftware.b4a.keywords.Common.LogImpl("71441862",_end,0);
_lastperi = "";
_lastperi = _tail.substring((int) (0),(int)(Double.parseDouble(_end)));
anywheresoftware.b4a.keywords.Common.LogImpl("71441864","Dato4"+_lastperi,0);
_lastperi = _lastperi.replace(_deviceidprefixed+"R6","");
_lastperi = _lastperi.replace("x25wper","");
_lastperi = _lastperi.replace("[","");
_lastperi = _lastperi.replace("]","");
// An R6 reply turns the header green and starts the 30-second turno wait, during which every
// command button refuses to send.
mostCurrent._imageview15.setColor(anywheresoftware.b4a.keywords.Common.Colors.Green);
_turnotimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_lastperifoneostate = BA.NumberToString(10);
mostCurrent._edittext11.setText(BA.ObjectToCharSequence("\u00daltimo peri: "+_lastperi));
 };
 }else {
_lastperifoneostate = BA.NumberToString(0);
if (_utime.contains(_deviceidprefixed+"R7")) { 
if ((_wifideletestate.equals(BA.NumberToString(0)))) { 
mostCurrent._edittext10.setText(BA.ObjectToCharSequence(""));
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Red Eliminada"),anywheresoftware.b4a.keywords.Common.True);
_wifideletestate = BA.NumberToString(10);
 };
 }else {
_wifideletestate = BA.NumberToString(0);
if (_utime.contains(_deviceidprefixed+"R9")) { 
if ((_volumestate.equals(BA.NumberToString(0)))) { 
mostCurrent._edittext10.setText(BA.ObjectToCharSequence(""));
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Volumen Modificado"),anywheresoftware.b4a.keywords.Common.True);
_volumestate = BA.NumberToString(10);
 };
 }else {
_volumestate = BA.NumberToString(0);
// RARON and RAROFF share one state. The toast tells which one arrived, checking RARON first.
if ((_utime.contains(_deviceidprefixed+"RARON")) || (_utime.contains(_deviceidprefixed+"RAROFF"))) { 
if ((_sirenvirtualstate.equals(BA.NumberToString(0)))) { 
mostCurrent._edittext10.setText(BA.ObjectToCharSequence(""));
if (_utime.contains(_deviceidprefixed+"RARON")) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Sirena Virtual activada"),anywheresoftware.b4a.keywords.Common.True);
 }else if(_utime.contains(_deviceidprefixed+"RAROFF")) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Sirena virtual desactivada"),anywheresoftware.b4a.keywords.Common.True);
 };
_sirenvirtualstate = BA.NumberToString(10);
 };
 }else {
_sirenvirtualstate = BA.NumberToString(0);
// RPE1 clears photopath, so the next label7 click shows the hint toast again instead of sending.
if (_utime.contains(_deviceidprefixed+"RPE1")) { 
if ((_syncstate.equals(BA.NumberToString(0)))) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Solicitud ejecutada corr\u00e9ctamente"),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._starter._photopath = "";
_syncstate = BA.NumberToString(10);
 };
 }else {
_syncstate = BA.NumberToString(0);
 }}}}}}}}}};
 } 
       catch (Exception e99) {
			processBA.setLastException(e99);
anywheresoftware.b4a.keywords.Common.LogImpl("71441941",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
/**
 * Returns True to the runtime for every error, ignoring the error and stack trace it receives.
 */
public static boolean  _application_error(anywheresoftware.b4a.objects.B4AException _error,String _stacktrace) throws Exception{
return anywheresoftware.b4a.keywords.Common.True;
}

/**
 * Polls every 5 ms until the root layout has a nonzero width, then completes creation once. It
 * returns at once when creation already finished or no instance is current.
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
		// Copies the measured height and width into the layout params, replacing whatever size
		// rule they held, before afterFirstLayout builds views against that layout.
		mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
		mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
		afterFirstLayout = true;
		mostCurrent.afterFirstLayout();
    }
}
    /**
     * Runs the package's main class initializeProcessGlobals by reflection. Any failure is
     * rethrown unchecked, which aborts the creation in progress.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
	}

public anywheresoftware.b4a.keywords.Common __c = null;
public starter _starter = null;
public funciones _funciones = null;
public perif _perif = null;
public doli _doli = null;
public ilink _ilink = null;
public links _links = null;
public pr _pr = null;
public pr2 _pr2 = null;
public pr3 _pr3 = null;
public progra _progra = null;
public qr _qr = null;
public qr2 _qr2 = null;
public qr3 _qr3 = null;
public smart _smart = null;
public main _main = null;
public but _but = null;
public cl _cl = null;
public co _co = null;
public eq _eq = null;
public fly _fly = null;
public us _us = null;
public httputils2service _httputils2service = null;
/**
 * One socket handler for the whole process, created in _process_globals and reinitialized by each
 * _activity_create.
 */
public static websockethandler _wsh = null;
public static String _websocketurl = "";
/**
 * Reply-tracking flags for _wsh_servertime: "0" is armed and "10" means already reported.
 * _process_globals sets them to "", so no reply is reported until _activity_create arms them.
 */
public static String _rwfnotifystate = "";
public static String _sirentimestate = "";
public static String _wifistate = "";
public static String _newidstate = "";
public static String _securitycodestate = "";
public static String _lastperifoneostate = "";
public static String _wifideletestate = "";
public static String _volumestate = "";
public static String _syncstate = "";
public static String _sirenvirtualstate = "";
/**
 * Set to 0 at creation and on every reply.
 */
public static int _responsecounter = 0;
/**
 * errortext, maplabel and "00" joined. It starts every socket command and, followed by a code, is
 * what replies are matched against.
 */
public static String _deviceidprefixed = "";
/**
 * First five characters of maplabel plus "00". _button1_click requires the new id to contain it.
 */
public static String _deviceidprefix = "";
public static anywheresoftware.b4a.objects.Timer _guachitimer = null;
/**
 * Enabled by an R6 reply and disabled by its own tick. While it is enabled, every command handler
 * shows the wait toast instead of sending.
 */
public static anywheresoftware.b4a.objects.Timer _turnotimer = null;
/**
 * ImageView wrappers used as buttons. Their clicks raise the _buttonN_click handlers above.
 */
public anywheresoftware.b4a.objects.ImageViewWrapper _button1 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _button2 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _button3 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _button4 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _button5 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _button6 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edittext10 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edittext1 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edittext2 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edittext3 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edittext4 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edittext5 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edittext6 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edittext7 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edittext8 = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edittext9 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label3 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label4 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label5 = null;
/**
 * Holds a LabelWrapper. Its text shows the console id and its color turns green on an R6 reply.
 */
public anywheresoftware.b4a.objects.LabelWrapper _imageview15 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label6 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label7 = null;
/**
 * Shows the last value parsed from an R6 reply.
 */
public anywheresoftware.b4a.objects.EditTextWrapper _edittext11 = null;
}

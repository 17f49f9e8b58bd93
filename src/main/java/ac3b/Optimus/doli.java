/*
 * Shows and edits a list of registered links, each with a description, and marks each link ONLINE
 * or OFFLINE from a list that arrives over MQTT. The Android lifecycle methods create the B4A
 * runtime objects and forward each platform event to the matching underscore handler through
 * processBA. Entries live in two static stores, a link-to-description map and a list of raw "link&
 * description" lines, and both are saved to datos.txt. Each add or delete saves the stores and
 * then calls _loaddevicesfromfile, which reads the file back and redraws the list with the status
 * taken from _receivedlist. When a link is OFFLINE, the phone number at the start of its
 * description can be called or used to open a chat.
 */
package ac3b.Optimus;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.randomaccessfile.B4XSerializator;
import anywheresoftware.b4j.objects.MqttAsyncClientWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class doli extends Activity implements B4AActivity{
	/**
	 * Points to the instance that is in front. Set in onCreate and onResume and cleared in
	 * onPause, so delayed runnables and the static handlers can check it before they touch views.
	 */
	public static doli mostCurrent;
	/**
	 * Set once WaitForLayout has seen a measured layout. Stops repeated polling and guards
	 * afterFirstLayout from running twice for one creation.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create has run in this process. Passed to that handler as its
	 * firstTime argument.
	 */
	static boolean isFirst = true;
    /**
     * Not read by any code in this class.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Runtime context for the whole process, shared by every instance of this activity. It is
	 * created only once, when onCreate finds it null.
	 */
	public static BA processBA;
	BA activityBA;
		ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing. onCreate finishes it if a new
     * instance starts, so only one instance stays alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps the activity marked as running and
     * keeps mostCurrent.
     */
    public static boolean dontPause;
    /**
     * Cached result of the subExists lookup for activity_keypress, so the lookup runs only on the
     * first key press. A null value means it has not been checked yet.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    /**
     * MQTT client whose events reach the _monitor_ handlers through the event prefix "Monitor" set
     * in _activity_create.
     */
    public static MqttAsyncClientWrapper _monitor ;
    /**
     * Maps each link to its description. Keys are unique, so _guarda_click uses this map to reject
     * a link that is already stored.
     */
    public static Map _devicesbylink ;
    /**
     * Holds the same entries as raw "link& description" strings. A row's position here is the
     * index that _selectedindex and _elimina_click use.
     */
    public static List _devicelines, _devicelist2 ; //lista de dispositivos formateados en texto
    public static String _brokerhost = "";
    public static int _brokerport ;
    public static String _topicprefix = "";
    public static B4XSerializator _serializer ;
    public static anywheresoftware.b4a.keywords.StringBuilderWrapper _stringbuilder;
    public static String _clientid = "";
    /**
     * Last list received on the subscribed topic. _loaddevicesfromfile marks a link ONLINE when
     * the link contains any entry of this list.
     */
    public static List _receivedlist ;
    public static anywheresoftware.b4a.objects.StringUtils _stringutils;
    public static int _selectedindex ; // índice del elemento seleccionado
    /**
     * Link and description split from the row last tapped in _lstdoli_itemclick.
     */
    public static String _selectedkey  = "", _selectedvalue = "" ;
      
	/**
	 * Record that _buildmessagebytes serializes as the MQTT last-will payload: the sender's client
	 * id and a message text.
	 */
	public static class _typdata{
public boolean IsInitialized;
public String Publisher;
public String Msg;
/**
 * Fills both strings with "" so that a serialized record never carries nulls.
 */
public void Initialize() {
IsInitialized = true;
Publisher = "";
Msg = "";
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}

/**
 * Widget wrappers and references to the other modules. _globals creates the widget wrappers before
 * activity_create loads the layout.
 */
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.EditTextWrapper _ilin = null;
public anywheresoftware.b4a.objects.EditTextWrapper _descripcion = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _elimina = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _guarda = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview1 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview2 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview3 = null;
public anywheresoftware.b4a.objects.ListViewWrapper _lstdoli = null;
public anywheresoftware.b4a.keywords.constants.TypefaceWrapper _typeface = null;
public main _main = null;
public bon _bon = null;
public but _but = null;
public cl _cl = null;
public co _co = null;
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

	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		mostCurrent = this;
        // processBA is static, so it survives a recreation of the activity. The event subs are
        // loaded and the device scale is set only once.
        if (processBA == null) {
		    processBA = new BA(this.getApplicationContext(), null, null, "ac3b.Optimus", "ac3b.Optimus.doli");
            processBA.loadHtSubs(this.getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
            
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (doli).");
				p.finish();
			}
		}
        // The activity counts as paused until afterFirstLayout raises activity_resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Drops the previous instance's activity context so that nothing uses it before the new
        // one exists.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset on each creation so that the new layout is measured again.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // wl is handed to the starter helper. Only when the helper returns true is wl posted here,
        // after a 5 ms delay.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the new layout has a nonzero width. It then fixes the layout
	 * parameters to the measured size and runs the deferred create. It does nothing if the layout
	 * was already handled or no instance is current.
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
			// Pins the measured height and width into the layout parameters, so that
			// percentage-based placement in activity_create works from a fixed size.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Runs the B4A create sequence in a fixed order. It builds the activity context, sets up the
	 * process and activity globals, raises activity_create, then marks the activity running and
	 * raises activity_resume. The globals must come first because _activity_create uses the
	 * collections and widget wrappers that they create.
	 */
	private void afterFirstLayout() {
        // A newer instance may have replaced this one while the layout wait ran. In that case the
        // stale instance stops here.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "ac3b.Optimus", "ac3b.Optimus.doli");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids restart at zero for every layout that is loaded.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "ac3b.Optimus.doli", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals run before the activity globals. initializeProcessGlobals starts in the
        // main module.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (doli) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create can start another activity or finish this one. If that happened,
		// mostCurrent has changed and the resume step is skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (doli) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called through reflection and only on API 11 or later. Menu
        // items added during activity_create then show up.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Stores items that onCreateOptionsMenu turns into platform menu items. The list is created on
	 * first use.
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
            // handler exists. Reflection keeps this call free of a compile-time ActionBar
            // reference.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true has built the menu itself, so the default items are skipped.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
        if (menuItems == null)
			return false;
		for (final B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
			if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				// The value 1 asks the platform to show the item in the action bar when there is
				// room. This is done only for items flagged addToBar.
				android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Each click raises "<eventname>_click" in lower case, with the item title as the
			// sender.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The home or up button raises activity_actionbarhomeclick and is marked as handled.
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
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Turns a platform menu click into the B4A event named when the item was built. It always
	 * reports the click as consumed.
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
		return doli.class;
	}
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later, Back is consumed at once and handled on a later message loop
			// pass instead of inside the key callback.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Other keys are handled now, and the platform default runs only when the handler
				// returns false.
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		/**
		 * Raises activity_keypress. A handler result of true, or no result at all, consumes the
		 * key. A result of false for Back finishes the activity. Any other key with a false result
		 * goes back to the platform.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
    @Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        // Mirrors onKeyDown for activity_keyup, with its own cached lookup of the handler and
        // without the special case for Back.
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
		// Stores the new intent so that later getIntent calls see it rather than the one that
		// started the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // A pause that comes before afterFirstLayout finds no activity wrapper yet and raises no
        // event.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		// Open message boxes are closed so they do not outlive the paused window.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (doli) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (doli) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // The instance is remembered only when it is not finishing, so that a later onCreate can
        // finish it.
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
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
/**
 * Raises activity_resume on a later message loop pass, and only if the instance it was created for
 * is still mostCurrent when it runs.
 */
private static class ResumeMessage implements Runnable {
		private final WeakReference<Activity> activity;
		public ResumeMessage(Activity activity) {
			this.activity = new WeakReference<Activity>(activity);
		}
		public void run() {
			doli current = mostCurrent;
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (doli) Resume **");
		    // The setActivityPaused call above can switch to another instance, so mostCurrent is
		    // checked a second time.
		    if (current != mostCurrent)
                return;
            processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// The result goes to processBA first, which delivers it to the waiting caller. Hooks only
		// see the request and result codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// Raises the "globals" event, which resets the per-activity widget wrappers and the
		// selection. See _globals.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

@Override
public void onRequestPermissionsResult(int requestCode,
    String permissions[], int[] grantResults) {
// Raises one activity_permissionresult event for each permission, paired with true when it was
// granted. grantResults is read at the same index, so both arrays are taken to have the same
// length.
for (int i = 0;i < permissions.length;i++) {
Object[] o;
if (grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED)
o = new Object[] {permissions[i], true};
else
o = new Object[] {permissions[i], false};
processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
}

}
/**
 * Finds the main module through the package name and runs its process initializer by reflection.
 * Any failure, including a missing class or method, is rethrown unchecked.
 */
public static void initializeProcessGlobals() {
    try {
        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null);
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}
/**
 * Prepares the screen and the connection. It clears the received list, loads the "Dolink" layout,
 * applies the asset font and tints, places each widget as a percentage of the screen, and starts
 * an MQTT connect. The result arrives later in _monitor_connected. Any exception is logged, and
 * the steps after it are skipped.
 */
public static String  _activity_create(boolean _firstTime) throws Exception{
anywheresoftware.b4j.objects.MqttAsyncClientWrapper.MqttConnectOptionsWrapper _options = null;
try {
// Starts each creation with an empty status list, so every link shows OFFLINE until a message
// arrives.
_receivedlist.Initialize();
_receivedlist.Clear();
mostCurrent._funciones._resetfontscale /*String*/ (mostCurrent.activityBA);
mostCurrent._activity.LoadLayout("Dolink",mostCurrent.activityBA);
mostCurrent._funciones._scaletextactivity /*String*/ (mostCurrent.activityBA,mostCurrent._activity);
mostCurrent._typeface = (anywheresoftware.b4a.keywords.constants.TypefaceWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), anywheresoftware.b4a.keywords.constants.TypefaceWrapper.CreateNew(anywheresoftware.b4a.keywords.constants.TypefaceWrapper.LoadFromAssets("COPRGTB.TTF"),0));
mostCurrent._descripcion.setTypeface((android.graphics.Typeface)(mostCurrent._typeface.getObject()));
mostCurrent._ilin.setTypeface((android.graphics.Typeface)(mostCurrent._typeface.getObject()));
// The focused and enabled states get the same color value, so focus does not change the tint of
// either field.
_setbuttontint((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._descripcion.getObject())),16777215,16777215);
_setbuttontint((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._ilin.getObject())),16777215,16777215);
_devicesbylink.Initialize();
_devicelines.Initialize();
_devicelist2.Initialize();
// Sizes are percentages of the activity. On a screen 1080 px wide, 80% gives an 864 px field and
// the 10% left margin gives 108 px, so each field has 108 px free on both sides.
mostCurrent._ilin.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA));
mostCurrent._ilin.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._ilin.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),mostCurrent.activityBA));
mostCurrent._ilin.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),mostCurrent.activityBA));
mostCurrent._descripcion.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA));
mostCurrent._descripcion.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._descripcion.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),mostCurrent.activityBA));
mostCurrent._descripcion.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (9),mostCurrent.activityBA));
// The two buttons are 30% wide at 13.3% and 57%. The gaps work out to 13.3%, 13.7% and 13%.
// ImageView1 and ImageView2 below repeat this placement at 30% from the top.
mostCurrent._guarda.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA));
mostCurrent._guarda.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._guarda.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (13.3),mostCurrent.activityBA));
mostCurrent._guarda.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (16),mostCurrent.activityBA));
mostCurrent._elimina.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA));
mostCurrent._elimina.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._elimina.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (57),mostCurrent.activityBA));
mostCurrent._elimina.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (16),mostCurrent.activityBA));
mostCurrent._imageview1.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA));
mostCurrent._imageview1.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._imageview1.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (13.3),mostCurrent.activityBA));
mostCurrent._imageview1.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (30),mostCurrent.activityBA));
mostCurrent._imageview2.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA));
mostCurrent._imageview2.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._imageview2.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (57),mostCurrent.activityBA));
mostCurrent._imageview2.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (30),mostCurrent.activityBA));
// 8% wide at a left of 46%, so its center sits at 50% of the width.
mostCurrent._imageview3.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (8),mostCurrent.activityBA));
mostCurrent._imageview3.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (3),mostCurrent.activityBA));
mostCurrent._imageview3.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (46),mostCurrent.activityBA));
mostCurrent._imageview3.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (25),mostCurrent.activityBA));
// The third argument fills the client's server URI slot. It is the string that _process_globals
// builds from _brokerhost and _brokerport.
_monitor.Initialize(processBA,"Monitor",_topicprefix,_clientid);
_options = new anywheresoftware.b4j.objects.MqttAsyncClientWrapper.MqttConnectOptionsWrapper();
_options.Initialize(_clientid,"");
// The broker publishes this last will on the subscribed topic with QoS 0 and without retain if the
// client drops without a clean close.
_options.SetLastWill("visualtixcz",_buildmessagebytes("I lost the connection. Bye bye"),(int) (0),anywheresoftware.b4a.keywords.Common.False);
_monitor.Connect2(_options.getObject());
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
/**
 * Closes the MQTT client and finishes the activity, but only when the user closed it. A pause for
 * a rotation or a task switch keeps the connection open.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
if (_userclosed==anywheresoftware.b4a.keywords.Common.True) { 
try {
_monitor.Close();
mostCurrent._activity.Finish();
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
 };
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _populatedevicelist() throws Exception{
String _parts[] = null;
int _i = 0;
try { 
mostCurrent._lstdoli.Clear();
{
final int step6 = 1;
// An empty list gives a limit of -1, so the loop does not run and the view stays cleared.
final int limit6 = (int) (_devicelines.getSize()-1);
_i = 0 ;
for (;_i <= limit6 ;_i = _i + step6 ) {
_parts = anywheresoftware.b4a.keywords.Common.Regex.Split("& ",BA.ObjectToString(_devicelines.Get(_i)));
_devicesbylink.Put((Object)(_parts[(int) (0)]),(Object)(_parts[(int) (1)]));
mostCurrent._lstdoli.AddSingleLine(BA.ObjectToCharSequence(_parts[(int) (1)]));
 }
};
anywheresoftware.b4a.keywords.Common.LogImpl("","mapa "+BA.NumberToString(_devicesbylink.getSize()),0);
anywheresoftware.b4a.keywords.Common.LogImpl("","list "+BA.NumberToString(_devicelines.getSize()),0);
 } 
       catch (Exception e18) {
			processBA.setLastException(e18);
anywheresoftware.b4a.keywords.Common.LogImpl("",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
/**
 * Resets all three stores and rebuilds them from datos.txt. Each line becomes an OFFLINE or ONLINE
 * row depending on whether its link contains an entry of _receivedlist. If the file is missing,
 * the stores stay empty. A line without "& ", such as a blank one, makes _arraydata[1] throw, and
 * the catch logs this and skips the remaining lines.
 */
public static String  _loaddevicesfromfile() throws Exception{
anywheresoftware.b4a.objects.streams.File.TextReaderWrapper _tr = null;
String[] _lines;
String[] _arraydata;
String _found = "";
String _link = "";
try { 
mostCurrent._lstdoli.Clear();
_devicelines.Clear();
_devicesbylink.Clear();
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"datos.txt")) { 
_tr = new anywheresoftware.b4a.objects.streams.File.TextReaderWrapper();
_tr.Initialize((java.io.InputStream)(anywheresoftware.b4a.keywords.Common.File.OpenInput(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"datos.txt").getObject()));
_lines = anywheresoftware.b4a.keywords.Common.Regex.Split(anywheresoftware.b4a.keywords.Common.CRLF,_tr.ReadAll());
_tr.Close();
// The found flag is kept as the string "0" or "1".
_found = anywheresoftware.b4a.keywords.Common.NumberToString(0);
// The list starts green. Every OFFLINE row sets it red, and nothing sets it back to green, so the
// list ends red when at least one link is OFFLINE.
mostCurrent._lstdoli.setColor(anywheresoftware.b4a.keywords.Common.Colors.Green);
for (String _line : _lines) {
_arraydata = anywheresoftware.b4a.keywords.Common.Regex.Split("& ",_line);
_devicesbylink.Put((Object)(_arraydata[(int) (0)]),(Object)(_arraydata[(int) (1)]));
_devicelines.Add((Object)(_line));
_found = anywheresoftware.b4a.keywords.Common.NumberToString(0);
_link = _arraydata[(int) (0)];
// a device is online when its link contains an entry of the last received list
for (int _j = 0; _j <= _receivedlist.getSize() - 1; _j++) {
if (_link.contains(BA.ObjectToString(_receivedlist.Get(_j)))) { 
_found = anywheresoftware.b4a.keywords.Common.NumberToString(1);
if (true) break;
 };
 }
;
anywheresoftware.b4a.keywords.Common.LogImpl("","Encontrado: "+_found,0);
if (_found.equalsIgnoreCase(anywheresoftware.b4a.keywords.Common.NumberToString(0))) { 
// Styles the shared single-line layout before each row is added. Both branches apply the same
// style, so only the status text differs.
mostCurrent._lstdoli.getSingleLineLayout().Label.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
mostCurrent._lstdoli.getSingleLineLayout().Label.setTextSize((float) (12));
mostCurrent._lstdoli.getSingleLineLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lstdoli.getSingleLineLayout().Label.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._lstdoli.getSingleLineLayout().Label.setTypeface((android.graphics.Typeface)(mostCurrent._typeface.getObject()));
// Descriptions longer than 31 characters are cut to their first 30. A 40-character text keeps 30,
// and a 31-character text is kept whole.
if (_arraydata[(int) (1)].length()>31) { 
_arraydata[(int) (1)] = _arraydata[(int) (1)].substring((int) (0),(int) (30));
 };
mostCurrent._lstdoli.AddSingleLine(BA.ObjectToCharSequence(_arraydata[(int) (1)]+"         OFFLINE"));
mostCurrent._lstdoli.setColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
 }else {
mostCurrent._lstdoli.getSingleLineLayout().Label.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
mostCurrent._lstdoli.getSingleLineLayout().Label.setTextSize((float) (12));
mostCurrent._lstdoli.getSingleLineLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lstdoli.getSingleLineLayout().Label.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._lstdoli.getSingleLineLayout().Label.setTypeface((android.graphics.Typeface)(mostCurrent._typeface.getObject()));
if (_arraydata[(int) (1)].length()>31) { 
_arraydata[(int) (1)] = _arraydata[(int) (1)].substring((int) (0),(int) (30));
 };
mostCurrent._lstdoli.AddSingleLine(BA.ObjectToCharSequence(_arraydata[(int) (1)]+"         ((--- ONLINE ---))"));
 };
mostCurrent._lstdoli.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
// Up to six rows wrap their content. From the seventh row on, the list is fixed at half the screen
// height and scrolls.
if (mostCurrent._lstdoli.getSize()>6) { 
mostCurrent._lstdoli.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (50),mostCurrent.activityBA));
 }else {
mostCurrent._lstdoli.setHeight(android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
 };
mostCurrent._lstdoli.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (0),mostCurrent.activityBA));
mostCurrent._lstdoli.setTop(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (40),mostCurrent.activityBA));
 }
;
 };
anywheresoftware.b4a.keywords.Common.LogImpl("","mapa "+BA.NumberToString(_devicesbylink.getSize()),0);
anywheresoftware.b4a.keywords.Common.LogImpl("","list "+BA.NumberToString(_devicelines.getSize()),0);
// The input fields are enabled only when at least one row was loaded.
if (mostCurrent._lstdoli.getSize()>0) { 
mostCurrent._ilin.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._descripcion.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
 } 
       catch (Exception e68) {
			processBA.setLastException(e68);
anywheresoftware.b4a.keywords.Common.LogImpl("",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
/**
 * Writes every map entry to datos.txt as "link& description", in the map's key order, replacing
 * the old file. This is the same format that _loaddevicesfromfile splits. An empty map deletes the
 * file instead, so a later load finds nothing.
 */
public static String  _savedevices() throws Exception{
anywheresoftware.b4a.objects.streams.File.TextWriterWrapper _tw = null;
BA.IterableList _keys = null;
String _key = "";
try { 
if (_devicesbylink.getSize()>0) { 
_tw = new anywheresoftware.b4a.objects.streams.File.TextWriterWrapper();
_tw.Initialize((java.io.OutputStream)(anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"datos.txt",anywheresoftware.b4a.keywords.Common.False).getObject()));
_keys = _devicesbylink.Keys();
final int size = _keys.getSize();
for (int _i = 0; _i < size; _i++) {
_key = BA.ObjectToString(_keys.Get(_i));
_tw.WriteLine(_key+"& "+BA.ObjectToString(_devicesbylink.Get((Object)(_key))));
 }
_tw.Close();
 }else {
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"datos.txt");
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
/**
 * Creates fresh widget wrappers for the layout to bind, and resets the selection to row 0 with
 * empty key and value.
 */
public static String  _globals() throws Exception{
mostCurrent._ilin = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._descripcion = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._elimina = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._guarda = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imageview1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imageview2 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imageview3 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._lstdoli = new anywheresoftware.b4a.objects.ListViewWrapper();
_selectedkey = "";
_selectedvalue = "";
_selectedindex = 0;
mostCurrent._typeface = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
return "";
}
/**
 * Subscribes to the status topic with QoS 1 once the connect started in _activity_create succeeds.
 * A failed connect leads to no retry here.
 */
public static String  _monitor_connected(boolean _success) throws Exception{
if (_success) { 
try { 
_monitor.Subscribe("visualtixcz",(int) (1));
 } 
       catch (Exception e4) {
			processBA.setLastException(e4);
anywheresoftware.b4a.keywords.Common.LogImpl("",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
 };
return "";
}
public static String  _monitor_disconnected() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("","Desconectado",0);
return "";
}
/**
 * Handles each MQTT message. Empty payloads are ignored. On the status topic the payload must
 * deserialize to a java.util.List; it then replaces _receivedlist, and the rows are reloaded so
 * their ONLINE or OFFLINE labels follow it. Payloads on any other topic are only deserialized and
 * logged.
 */
public static String  _monitor_messagearrived(String _topic,byte[] _payload) throws Exception{
Object _received = null;
try { 
anywheresoftware.b4a.keywords.Common.LogImpl("","message arrived: Topic="+_topic+" / Length="+BA.NumberToString(_payload.length),0);
if (_payload.length==0) { 
if (true) return "";};
switch (BA.switchObjectToInt(_topic,"visualtixcz")) {
case 0: {
_received = _serializer.ConvertBytesToObject(_payload);
if (!(_received instanceof java.util.List)) { 
anywheresoftware.b4a.keywords.Common.LogImpl("","Unexpected message content on topic "+_topic,0);
if (true) return "";};
// The deserialized list is wrapped, not copied into a new list.
_receivedlist = (anywheresoftware.b4a.objects.collections.List) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_received)));
anywheresoftware.b4a.keywords.Common.LogImpl("",BA.ObjectToString(_receivedlist),0);
_loaddevicesfromfile();
 break; }
default: {
anywheresoftware.b4a.keywords.Common.LogImpl("",BA.ObjectToString(_serializer.ConvertBytesToObject(_payload)),0);
 break; }
}
;
 } 
       catch (Exception e16) {
			processBA.setLastException(e16);
anywheresoftware.b4a.keywords.Common.LogImpl("",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
/**
 * Creates the shared collections, serializer and MQTT client once per process. The host, the URI
 * pieces and the client id prefix come from main.xorDecode. The URI is assembled in the order
 * prefix, host, separator, port.
 */
public static String  _process_globals() throws Exception{
_devicesbylink = new anywheresoftware.b4a.objects.collections.Map();
_devicelines = new anywheresoftware.b4a.objects.collections.List();
_devicelist2 = new anywheresoftware.b4a.objects.collections.List();
_brokerhost = main.xorDecode(new byte[]{},(int) (554580));
_brokerport = (int) (47086);
_topicprefix = main.xorDecode(new byte[]{},(int) (63551))+_brokerhost+main.xorDecode(new byte[]{},(int) (380208))+BA.NumberToString(_brokerport);
_serializer = new anywheresoftware.b4a.randomaccessfile.B4XSerializator();
_monitor = new anywheresoftware.b4j.objects.MqttAsyncClientWrapper();
_stringbuilder = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
// Rnd takes its lower bound and excludes its upper one, so the suffix is a number from 3200 to
// 5549. This keeps ids from different installs from usually clashing.
_clientid = main.xorDecode(new byte[]{},(int) (172284))+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Rnd((int) (3200),(int) (5550)));
_receivedlist = new anywheresoftware.b4a.objects.collections.List();
_stringutils = new anywheresoftware.b4a.objects.StringUtils();
return "";
}
/**
 * Builds a ColorStateList with a focused row and an enabled row and applies it through
 * ViewCompat.setBackgroundTintList by reflection. A ColorStateList uses the first state row that
 * matches, so a focused view takes colorfocus even though it is also enabled.
 */
public static String  _setbuttontint(anywheresoftware.b4a.objects.ConcreteViewWrapper _btn,int _colorfocus,int _colorenabled) throws Exception{
int[][] _states = null;
int[] _colors = null;
anywheresoftware.b4j.object.JavaObject _colorstatelist = null;
anywheresoftware.b4j.object.JavaObject _jo = null;
try { 
// Two rows of one state each, filled at indexes 0 and 1 below, matching the two colors.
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
_colors = new int[(int) (2)];
;
_colors[(int) (0)] = _colorfocus;
_colors[(int) (1)] = _colorenabled;
_colorstatelist = new anywheresoftware.b4j.object.JavaObject();
_colorstatelist.InitializeNewInstance("android.content.res.ColorStateList",new Object[]{(Object)(_states),(Object)(_colors)});
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.InitializeStatic("androidx.core.view.ViewCompat");
_jo.RunMethod("setBackgroundTintList",new Object[]{(Object)(_btn.getObject()),(Object)(_colorstatelist.getObject())});
 } 
       catch (Exception e13) {
			processBA.setLastException(e13);
anywheresoftware.b4a.keywords.Common.LogImpl("",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
/**
 * Stores a new link when it passes _isvalidlink and is not already a key. It is added to the map
 * and the lines and saved, and then the list is reloaded from the file so its status is computed.
 * The link field is cleared, but the description is kept for the next entry.
 */
public static String  _guarda_click() throws Exception{
String _link = "";
String _description = "";
try { 
_link = mostCurrent._ilin.getText();
_description = mostCurrent._descripcion.getText();
if (_isvalidlink(_link)) { 
if (!_devicesbylink.ContainsKey((Object)(_link))) { 
_devicesbylink.Put((Object)(_link),(Object)(_description));
_devicelines.Add((Object)(_link+"& "+_description));
_savedevices();
_loaddevicesfromfile();
mostCurrent._ilin.setText(BA.ObjectToCharSequence(""));
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Registro agregado exitósamente"),anywheresoftware.b4a.keywords.Common.True);
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("El Link ya existe."),anywheresoftware.b4a.keywords.Common.True);
 };
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("El Link no es válido."),anywheresoftware.b4a.keywords.Common.True);
 };
 } 
       catch (Exception e14) {
			processBA.setLastException(e14);
anywheresoftware.b4a.keywords.Common.LogImpl("",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
/**
 * Deletes the selected row only after its link has been pasted again into the link field and the
 * dialog has been confirmed. It then updates both stores, saves and reloads. _selectedindex starts
 * at 0, so this check passes even before any row is tapped.
 */
public static String  _elimina_click() throws Exception{
String[] _parts;
int _answer = 0;
try { 
if (_selectedindex>-1) { 
_parts = new String[(int) (0)];
java.util.Arrays.fill(_parts,"");
// Only the link part of the selected raw line is compared. The description is not.
_parts = anywheresoftware.b4a.keywords.Common.Regex.Split("& ",BA.ObjectToString(_devicelines.Get(_selectedindex)));
if (_parts[(int) (0)].equals(mostCurrent._ilin.getText())==anywheresoftware.b4a.keywords.Common.True) { 
// Msgbox2 waits for the answer before the code goes on. Only the positive button deletes the row.
_answer = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Desea eliminar el registro de este dispositivo?, si lo hace no podrá monitorear su estado ONLINE"),BA.ObjectToCharSequence("Eliminar Registro"),"Si, deseo eliminarlo","","Cancelar",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_answer==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_devicesbylink.Remove((Object)(_parts[(int) (0)]));
// The same index is used in _devicelines and in the list view, so the two must stay in the same
// order for the right line to be removed.
_devicelines.RemoveAt(_selectedindex);
_savedevices();
_loaddevicesfromfile();
 };
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Pegue en el campo Link WebAPP el Link correspondiente a este dispositivo para poder eliminarlo"),anywheresoftware.b4a.keywords.Common.True);
 };
 };
 } 
       catch (Exception e20) {
			processBA.setLastException(e20);
anywheresoftware.b4a.keywords.Common.LogImpl("",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
public static String  _lstdoli_itemclick(int _position,Object _value) throws Exception{
String _selectedstring = "";
double _sep = 0;
String _stat = "";
try { 
_selectedindex = _position;
if (_devicelines.getSize()>0) { 
_selectedstring = BA.ObjectToString(_devicelines.Get(_position));
if (_selectedstring.contains("&")) { 
_sep = _selectedstring.indexOf("&");
_selectedkey = _selectedstring.substring((int) (0),(int) (_sep));
_selectedvalue = _selectedstring.substring((int) (_sep+2));
// The link field is cleared on every tap, so a delete needs the link to be typed or pasted again.
mostCurrent._ilin.setText(BA.ObjectToCharSequence(""));
mostCurrent._descripcion.setText(BA.ObjectToCharSequence(_selectedvalue));
_stat = BA.ObjectToString(mostCurrent._lstdoli.GetItem(_position));
if (_stat.contains("OFFLINE")) { 
mostCurrent._descripcion.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
 }else if(_stat.contains("ONLINE")) { 
mostCurrent._descripcion.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 };
 };
 };
 } 
       catch (Exception e17) {
			processBA.setLastException(e17);
anywheresoftware.b4a.keywords.Common.LogImpl("",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
/**
 * Serializes a _typdata record carrying the client id and the given text. If serialization throws,
 * it is tried once more from the catch block, which rethrows when it fails again.
 */
public static byte[]  _buildmessagebytes(String _msg) throws Exception{
_typdata _data = null;
try { 
_data = new ac3b.Optimus.doli._typdata();
_data.Initialize();
_data.Publisher = _clientid;
_data.Msg = _msg;
if (true) return _serializer.ConvertObjectToBytes((Object)(_data));
 } 
       catch (Exception e6) {
			processBA.setLastException(e6);
if (true) return _serializer.ConvertObjectToBytes((Object)(_data));
 };
return null;
}
public static boolean  _isvalidlink(String _link) throws Exception{
boolean _ret = false;
_ret = anywheresoftware.b4a.keywords.Common.False;
try { 
if (_link.startsWith("http") && _link.length()>24 && !_link.equals("")) { 
_ret = anywheresoftware.b4a.keywords.Common.True;
 };
 } 
       catch (Exception e10) {
			processBA.setLastException(e10);
anywheresoftware.b4a.keywords.Common.LogImpl("",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
return false;
 };
if (true) return _ret;
return false;
}
/**
 * Places a phone call to the number at the start of the description, but only for an OFFLINE row.
 * Spaces are removed and the first 10 characters are kept: "012 345 6789 Casa" becomes
 * "0123456789", which is all digits and is dialed. Anything else shows a toast asking for the
 * number first.
 */
public static String  _imageview1_click() throws Exception{
String _numerophn = "";
String _item = "";
anywheresoftware.b4a.objects.IntentWrapper _phn = null;
try { 
if (mostCurrent._descripcion.getText().length()>0) { 
_numerophn = mostCurrent._descripcion.getText().replace(" ","");
// The status is read from the list row at _selectedindex, not from the description field.
_item = BA.ObjectToString(mostCurrent._lstdoli.GetItem(_selectedindex));
if (_item.contains("OFFLINE")) { 
_numerophn = _numerophn.substring((int) (0),(int) (Math.min(10,_numerophn.length())));
if (_numerophn.length()==10 && anywheresoftware.b4a.keywords.Common.IsNumber(_numerophn)) { 
_phn = new anywheresoftware.b4a.objects.IntentWrapper();
_phn.Initialize("android.intent.action.CALL","tel:"+_numerophn);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_phn.getObject()));
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Edite la Descripción correctamente, primero el #telefónico seguido de la descripción"),anywheresoftware.b4a.keywords.Common.True);
 };
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("No disponible para equipo en Línea"),anywheresoftware.b4a.keywords.Common.True);
 };
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Seleccione un dispositivo de la lista"),anywheresoftware.b4a.keywords.Common.True);
 };
 } 
       catch (Exception e20) {
			processBA.setLastException(e20);
anywheresoftware.b4a.keywords.Common.LogImpl("",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
/**
 * Opens a chat link that carries a fixed support text for the number in an OFFLINE row's
 * description, after the same 10-digit check as _imageview1_click. A leading 0 is replaced by
 * +593, so "0123456789" becomes "+593123456789". Any other 10 digits get +57 put in front.
 */
public static String  _imageview2_click() throws Exception{
String _numerophn = "";
String _item = "";
anywheresoftware.b4a.objects.IntentWrapper _w = null;
try { 
if (mostCurrent._descripcion.getText().length()>0) { 
_numerophn = mostCurrent._descripcion.getText().replace(" ","");
_item = BA.ObjectToString(mostCurrent._lstdoli.GetItem(_selectedindex));
if (_item.contains("OFFLINE")) { 
_numerophn = _numerophn.substring((int) (0),(int) (Math.min(10,_numerophn.length())));
if (_numerophn.length()==10 && anywheresoftware.b4a.keywords.Common.IsNumber(_numerophn)) { 
if (_numerophn.startsWith("0")) { 
_numerophn = "+593"+_numerophn.substring((int) (1));
_w = new anywheresoftware.b4a.objects.IntentWrapper();
_w.Initialize(_w.ACTION_VIEW,"https://api.whatsapp.com/send?phone="+_numerophn+"&text=Cordial saludo, por favor revise la conexión del botón WiFi, si cambió recientemente la contraseña del Internet, asegúrese de actualizarla, si requiere soporte contáctenos por este medio");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_w.getObject()));
 }else {
_numerophn = "+57"+_numerophn;
_w = new anywheresoftware.b4a.objects.IntentWrapper();
_w.Initialize(_w.ACTION_VIEW,"https://api.whatsapp.com/send?phone="+_numerophn+"&text=Cordial saludo, por favor revise la conexión del botón WiFi, si cambió recientemente la contraseña del Internet, asegúrese de actualizarla, si requiere soporte contáctenos por este medio");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_w.getObject()));
 };
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Edite la Descripción correctamente, primero el #telefónico seguido de la descripción"),anywheresoftware.b4a.keywords.Common.True);
 };
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("No disponible para equipo en Línea"),anywheresoftware.b4a.keywords.Common.True);
 };
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Seleccione un dispositivo de la lista"),anywheresoftware.b4a.keywords.Common.True);
 };
 } 
       catch (Exception e22) {
			processBA.setLastException(e22);
anywheresoftware.b4a.keywords.Common.LogImpl("",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
/**
 * Shows the owner that is encoded at the end of the link typed in the field. The link must contain
 * "http" and have more than 20 characters.
 */
public static String  _imageview3_click() throws Exception{
String _link = "";
String _tail = "";
String _encoded = "";
String _owner = "";
try { 
if (anywheresoftware.b4a.keywords.Common.Not((mostCurrent._ilin.getText()).equals(""))) { 
if (mostCurrent._ilin.getText().contains("http")) { 
if (mostCurrent._ilin.getText().length()>20) { 
// the last 20 characters of the link are Base64; the decoded tail identifies the owner
_link = mostCurrent._ilin.getText();
// indexOf("") is 0, so the tail starts at index 24. A link of 21 to 23 characters throws here, and
// the catch only logs it.
_tail = _link.substring((int) (_link.indexOf("")+24));
_encoded = _tail.replace(".html","");
// After ".html" is removed, a tail shorter than 20 characters makes this substring throw.
_encoded = _encoded.substring((int) (_encoded.length()-20));
_owner = anywheresoftware.b4a.keywords.Common.BytesToString(_stringutils.DecodeBase64(_encoded),(int) (0),_stringutils.DecodeBase64(_encoded).length,"UTF-8");
// Twenty Base64 characters decode to 15 bytes. The last 10 decoded characters are shown as the
// owner in a dialog that the user can cancel.
_owner = _owner.substring((int) (_owner.length()-10));
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence((_owner)),BA.ObjectToCharSequence("Este Ilink pertenece al usuario:"),"","","",(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null)),processBA,anywheresoftware.b4a.keywords.Common.True);
 };
 };
 };
 } 
       catch (Exception e16) {
			processBA.setLastException(e16);
anywheresoftware.b4a.keywords.Common.LogImpl("",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
}

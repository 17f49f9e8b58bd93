/*
 * Checks whether the app holds all-files access and, when asked to get it, opens the system
 * settings page for it, then raises the storage-available event on the caller's BA once access is
 * seen. _initialize must run first, because it stores the BA and the lowercased event name that
 * _raisestorageavailable uses.
 */
package ac3b.Optimus;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.provider.Settings;

import anywheresoftware.b4a.BA;

/**
 * Asks for all-files access (MANAGE_EXTERNAL_STORAGE, Android 11 and up) and raises
 * <EventName>_StorageAvailable once the app has it.
 */
public class manageexternalstorage {
private BA _ba = null;
private String _eventname = "";

public String  _initialize(BA _ba,Object _callback,String _eventname) throws Exception{
this._ba = _ba;
this._eventname = _eventname.toLowerCase(BA.cul);
return "";
}
public boolean  _hasaccess() throws Exception{
// Below API level 30 this permission does not exist, so access counts as held.
if (Build.VERSION.SDK_INT < 30) {
return true;
}
AppOpsManager _ops = BA.applicationContext.getSystemService(AppOpsManager.class);
int _mode = _ops.unsafeCheckOpNoThrow("android:manage_external_storage", Process.myUid(), BA.packageName);
// Since && binds tighter than ||, an allowed mode grants access by itself, while the default mode
// falls back to the manifest permission check.
return _mode == AppOpsManager.MODE_ALLOWED || _mode == AppOpsManager.MODE_DEFAULT
        && BA.applicationContext.checkSelfPermission(Manifest.permission.MANAGE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
}
// Opens the system page for the permission; the event comes when the user is back with access.
public String  _getpermission() throws Exception{
// When access is already held, the event is raised at once and no settings page opens.
if (_hasaccess()) {
_raisestorageavailable();
return "";
}
final Application app = (Application) BA.applicationContext;
// The settings page belongs to another app, so the grant can only be seen when one of this app's
// activities resumes. The callback checks on every resume and unregisters itself on the first one
// that finds access, so each request raises one event.
app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
    public void onActivityResumed(Activity activity) {
        try {
            if (_hasaccess()) {
                app.unregisterActivityLifecycleCallbacks(this);
                _raisestorageavailable();
            }
        } catch (Exception e) {
            // Lifecycle callbacks cannot throw checked exceptions, so the failure is wrapped.
            throw new RuntimeException(e);
        }
    }
    public void onActivityCreated(Activity activity, Bundle state) {}
    public void onActivityStarted(Activity activity) {}
    public void onActivityPaused(Activity activity) {}
    public void onActivityStopped(Activity activity) {}
    public void onActivitySaveInstanceState(Activity activity, Bundle state) {}
    public void onActivityDestroyed(Activity activity) {}
});
Intent i = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, Uri.parse("package:" + BA.packageName));
// The start comes from the application context, not from an activity, so it needs a new task.
i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
BA.applicationContext.startActivity(i);
return "";
}
private void _raisestorageavailable() {
// The event name is the lowercased event name plus "_storageavailable", so "Files" gives
// "files_storageavailable".
_ba.raiseEventFromDifferentThread(this, null, 0, _eventname + "_storageavailable", false, null);
}
}

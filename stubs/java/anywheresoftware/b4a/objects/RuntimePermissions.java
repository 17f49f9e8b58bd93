// Stand-in for the B4A runtime's RuntimePermissions: asks Android for a permission; the answer comes
// back to the module as activity_permissionresult(permission, granted).
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.content.pm.PackageManager;

import anywheresoftware.b4a.BA;

public class RuntimePermissions {
    public void CheckAndRequest(BA ba, String permission) {
        Activity a = ba.currentActivity();
        if (BA.applicationContext.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED || a == null)
            ba.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true,
                    new Object[]{permission, BA.applicationContext.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED});
        else
            a.requestPermissions(new String[]{permission}, 1);
    }

    public String GetSafeDirDefaultExternal(String subFolder) {
        java.io.File dir = new java.io.File(BA.applicationContext.getExternalFilesDir(null), subFolder);
        dir.mkdirs();
        return dir.toString();
    }
}

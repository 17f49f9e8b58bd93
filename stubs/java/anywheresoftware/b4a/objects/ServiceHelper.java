// Stand-in for the B4A runtime's ServiceHelper: an activity starts the Starter service before it shows.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.content.Intent;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
    public static class StarterHelper {
        /** Starts the Starter service; true tells the activity to go on with its layout itself. */
        public static boolean startFromActivity(Activity activity, BA processBA, Runnable afterStart, boolean ignored) {
            BA.setContext(activity);
            try {
                activity.startService(new Intent(activity, Class.forName(BA.packageName + ".starter")));
            } catch (ClassNotFoundException e) {
                afterStart.run();
                return false;
            }
            return true;
        }
    }
}

// Stand-in for the B4A runtime's Msgbox: closes the dialogs the runtime shows when the activity pauses.
package anywheresoftware.b4a;

import android.app.Dialog;

import java.util.ArrayList;

public class Msgbox {
    public static boolean isDismissing;
    public static final ArrayList<Dialog> shown = new ArrayList<Dialog>();

    public static void dismiss(boolean pausing) {
        isDismissing = true;
        for (Dialog d : new ArrayList<Dialog>(shown))
            d.dismiss();
        shown.clear();
    }
}

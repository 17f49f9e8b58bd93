// Stand-in for the B4A runtime's ActivityWrapper: the activity's BALayout, where layouts are loaded.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.collections.List;

public class ActivityWrapper extends ViewWrapper<BALayout> {
    private final BA ba;

    public ActivityWrapper(BA ba, String eventName) {
        this.ba = ba;
        setObject(ba.vg);
    }

    public void reinitializeForShell(BA ba, String eventName) {
        setObject(ba.vg);
    }

    public void LoadLayout(String layoutFile, BA ba) throws Exception {
        loadLayout(getObject(), layoutFile, ba);
    }

    public BA.IterableList GetAllViewsRecursive() {
        return allViews(getObject());
    }

    static List allViews(ViewGroup group) {
        List list = new List();
        list.Initialize();
        addViews(group, list);
        return list;
    }

    private static void addViews(ViewGroup group, List list) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            list.Add(v);
            if (v instanceof ViewGroup)
                addViews((ViewGroup) v, list);
        }
    }

    public void Finish() {
        ba.activity.finish();
    }
}

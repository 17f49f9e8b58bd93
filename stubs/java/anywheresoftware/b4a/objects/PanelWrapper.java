// Stand-in for the B4A runtime's PanelWrapper: wraps a BALayout that layouts can be loaded into.
package anywheresoftware.b4a.objects;

import android.view.ViewGroup;

import anywheresoftware.b4a.BA;

public class PanelWrapper extends ViewWrapper<ViewGroup> {
    public void LoadLayout(String layoutFile, BA ba) throws Exception {
        loadLayout(getObject(), layoutFile, ba);
    }

    public BA.IterableList GetAllViewsRecursive() {
        return ActivityWrapper.allViews(getObject());
    }
}

// Stand-in for the B4A runtime's CompoundButtonWrapper: its toggle button wrapper.
package anywheresoftware.b4a.objects;

import android.widget.ToggleButton;

public class CompoundButtonWrapper {
    public static class ToggleButtonWrapper extends TextViewWrapper<ToggleButton> {
    }
}

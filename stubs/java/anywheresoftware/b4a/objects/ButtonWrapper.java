// Stand-in for the B4A runtime's ButtonWrapper: wraps a button.
package anywheresoftware.b4a.objects;

import android.widget.Button;

public class ButtonWrapper extends TextViewWrapper<Button> {
}

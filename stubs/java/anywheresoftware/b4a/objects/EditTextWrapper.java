// Stand-in for the B4A runtime's EditTextWrapper: wraps an edit text.
package anywheresoftware.b4a.objects;

import android.widget.EditText;

public class EditTextWrapper extends TextViewWrapper<EditText> {
}

// Stand-in for the B4A runtime's FloatLabeledEditTextWrapper: an edit text whose hint is its label.
package anywheresoftware.b4a.objects;

import android.widget.EditText;

public class FloatLabeledEditTextWrapper extends TextViewWrapper<EditText> {
    public EditText getEditText() {
        return getObject();
    }
}

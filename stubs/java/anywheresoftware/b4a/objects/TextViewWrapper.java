// Stand-in for the B4A runtime's text view wrapper: the text members that labels, buttons and edit
// texts share.
package anywheresoftware.b4a.objects;

import android.graphics.Typeface;
import android.widget.TextView;

public class TextViewWrapper<T extends TextView> extends ViewWrapper<T> {
    public void setText(CharSequence text) {
        getObject().setText(text);
    }

    public String getText() {
        return getObject().getText().toString();
    }

    public void setTextSize(float size) {
        getObject().setTextSize(size);
    }

    public void setTextColor(int color) {
        getObject().setTextColor(color);
    }

    public void setTypeface(Typeface typeface) {
        getObject().setTypeface(typeface);
    }
}

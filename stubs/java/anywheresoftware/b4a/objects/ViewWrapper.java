// Stand-in for the B4A runtime's ViewWrapper: the base of the view wrappers. Its position and size
// are the view's layout parameters in the parent BALayout; its events are raised to the module's subs.
package anywheresoftware.b4a.objects;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

@SuppressWarnings("unchecked")
public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
    public static int lastId;

    /** Raises the view's events (click, long click, item click, text changed) under the event name. */
    public void Initialize(BA ba, String eventName) {
        bindEvents(ba, getObject(), eventName.toLowerCase(BA.cul));
    }

    /**
     * Inflates res/layout/<name>.xml into the parent (a blank name loads the layout named after the
     * module), places each view at its left and top margins, points each module field _<id> at its
     * view and raises the view's events under its id.
     */
    static void loadLayout(ViewGroup parent, String name, BA ba) throws Exception {
        android.content.Context c = parent.getContext();
        if (name.length() == 0)
            name = ba.activity.getClass().getSimpleName();
        int layoutId = c.getResources().getIdentifier(BA.packageName + ":layout/" + name.toLowerCase(BA.cul), null, null);
        if (layoutId == 0)
            throw new RuntimeException("Layout not found: " + name);
        ViewGroup root = (ViewGroup) android.view.LayoutInflater.from(c).inflate(layoutId, null);
        while (root.getChildCount() > 0) {
            View v = root.getChildAt(0);
            ViewGroup.LayoutParams lp = v.getLayoutParams();
            root.removeViewAt(0);
            ViewGroup.MarginLayoutParams m = (ViewGroup.MarginLayoutParams) lp;
            parent.addView(v, new BALayout.LayoutParams(m.leftMargin, m.topMargin, lp.width, lp.height));
            if (v.getId() == View.NO_ID)
                continue;
            String id = c.getResources().getResourceEntryName(v.getId());
            try {
                java.lang.reflect.Field f = ba.activity.getClass().getField("_" + id);
                Object w = f.get(ba.activity);
                if (w == null) {
                    w = f.getType().newInstance();
                    f.set(ba.activity, w);
                }
                ((ViewWrapper<View>) w).setObject(v);
            } catch (NoSuchFieldException e) {
                // a view with no field still raises its events
            }
            bindEvents(ba, v, id);
        }
    }

    static void bindEvents(final BA ba, final View v, final String name) {
        if (ba.subExists(name + "_click")) {
            v.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    ba.raiseEvent2(v, false, name + "_click", false);
                }
            });
        }
        if (ba.subExists(name + "_longclick")) {
            v.setOnLongClickListener(new View.OnLongClickListener() {
                public boolean onLongClick(View view) {
                    ba.raiseEvent2(v, false, name + "_longclick", false);
                    return true;
                }
            });
        }
        if (v instanceof AdapterView && ba.subExists(name + "_itemclick")) {
            ((AdapterView<?>) v).setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    ba.raiseEvent2(v, false, name + "_itemclick", false, position, parent.getItemAtPosition(position));
                }
            });
        }
        if (v instanceof EditText && ba.subExists(name + "_textchanged")) {
            ((EditText) v).addTextChangedListener(new TextWatcher() {
                String old = "";

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    old = s.toString();
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                public void afterTextChanged(Editable s) {
                    ba.raiseEvent2(v, false, name + "_textchanged", false, old, s.toString());
                }
            });
        }
    }

    private BALayout.LayoutParams params() {
        ViewGroup.LayoutParams lp = getObject().getLayoutParams();
        if (lp instanceof BALayout.LayoutParams)
            return (BALayout.LayoutParams) lp;
        BALayout.LayoutParams p = lp == null ? new BALayout.LayoutParams(0, 0, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                : new BALayout.LayoutParams(0, 0, lp.width, lp.height);
        getObject().setLayoutParams(p);
        return p;
    }

    private void update(BALayout.LayoutParams p) {
        getObject().setLayoutParams(p);
    }

    public void setLeft(int left) {
        BALayout.LayoutParams p = params();
        p.left = left;
        update(p);
    }

    public void setTop(int top) {
        BALayout.LayoutParams p = params();
        p.top = top;
        update(p);
    }

    public void setWidth(int width) {
        BALayout.LayoutParams p = params();
        p.width = width;
        update(p);
    }

    public void setHeight(int height) {
        BALayout.LayoutParams p = params();
        p.height = height;
        update(p);
    }

    public int getLeft() {
        return params().left;
    }

    public int getTop() {
        return params().top;
    }

    public int getWidth() {
        return params().width;
    }

    public int getHeight() {
        return params().height;
    }

    public void setVisible(boolean visible) {
        getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setEnabled(boolean enabled) {
        getObject().setEnabled(enabled);
    }

    public void setColor(int color) {
        getObject().setBackgroundColor(color);
    }

    public void RemoveView() {
        if (getObject().getParent() instanceof ViewGroup)
            ((ViewGroup) getObject().getParent()).removeView(getObject());
    }
}

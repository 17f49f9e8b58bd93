// Stand-in for the B4A runtime's ListViewWrapper: a list of single-line rows styled by SingleLineLayout.
package anywheresoftware.b4a.objects;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class ListViewWrapper extends ViewWrapper<ListView> {
    private final ArrayList<CharSequence> items = new ArrayList<CharSequence>();
    private SingleLineLayout singleLine;
    private final BaseAdapter adapter = new BaseAdapter() {
        public int getCount() {
            return items.size();
        }

        public Object getItem(int position) {
            return items.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            TextView t = convertView instanceof TextView ? (TextView) convertView : getSingleLineLayout().newRow(parent);
            t.setText(items.get(position));
            return t;
        }
    };

    public static class SingleLineLayout {
        public final LabelWrapper Label = new LabelWrapper();

        TextView newRow(ViewGroup parent) {
            TextView model = Label.getObject();
            TextView t = new TextView(parent.getContext());
            t.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    model.getLayoutParams() == null ? ViewGroup.LayoutParams.WRAP_CONTENT : model.getLayoutParams().height));
            t.setTextSize(TypedValue.COMPLEX_UNIT_PX, model.getTextSize());
            t.setTextColor(model.getTextColors());
            t.setBackground(model.getBackground());
            t.setTypeface(model.getTypeface());
            return t;
        }
    }

    private ListView list() {
        if (getObject().getAdapter() != adapter)
            getObject().setAdapter(adapter);
        return getObject();
    }

    public SingleLineLayout getSingleLineLayout() {
        if (singleLine == null) {
            singleLine = new SingleLineLayout();
            singleLine.Label.setObject(new TextView(getObject().getContext()));
        }
        return singleLine;
    }

    public void Clear() {
        list();
        items.clear();
        adapter.notifyDataSetChanged();
    }

    public void AddSingleLine(CharSequence text) {
        list();
        items.add(text);
        adapter.notifyDataSetChanged();
    }

    public Object GetItem(int index) {
        return items.get(index);
    }

    public int getSize() {
        return items.size();
    }
}

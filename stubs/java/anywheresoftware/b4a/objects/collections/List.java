// Stand-in for the B4A runtime's List: wraps a java.util.List.
package anywheresoftware.b4a.objects.collections;

import java.util.ArrayList;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class List extends AbsObjectWrapper<java.util.List<Object>> implements BA.IterableList {
    public void Initialize() {
        setObject(new ArrayList<Object>());
    }

    public void Clear() {
        getObject().clear();
    }

    public void Add(Object item) {
        getObject().add(item);
    }

    public Object Get(int index) {
        return getObject().get(index);
    }

    public int getSize() {
        return getObject().size();
    }

    public int IndexOf(Object item) {
        return getObject().indexOf(item);
    }

    public void RemoveAt(int index) {
        getObject().remove(index);
    }
}

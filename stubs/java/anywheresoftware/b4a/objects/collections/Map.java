// Stand-in for the B4A runtime's Map: wraps a java.util.Map that keeps its keys in insertion order.
package anywheresoftware.b4a.objects.collections;

import java.util.LinkedHashMap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class Map extends AbsObjectWrapper<java.util.Map<Object, Object>> {
    public void Initialize() {
        setObject(new LinkedHashMap<Object, Object>());
    }

    public void Put(Object key, Object value) {
        getObject().put(key, value);
    }

    public Object Get(Object key) {
        return getObject().get(key);
    }

    public boolean ContainsKey(Object key) {
        return getObject().containsKey(key);
    }

    public void Remove(Object key) {
        getObject().remove(key);
    }

    public void Clear() {
        getObject().clear();
    }

    public int getSize() {
        return getObject().size();
    }

    public BA.IterableList Keys() {
        List keys = new List();
        keys.Initialize();
        for (Object k : getObject().keySet())
            keys.Add(k);
        return keys;
    }
}

// Stand-in for the B4A runtime's JavaObject: calls Java members by name through reflection.
package anywheresoftware.b4j.object;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class JavaObject extends AbsObjectWrapper<Object> {
    private Class<?> staticClass;

    public void InitializeStatic(String className) throws ClassNotFoundException {
        staticClass = Class.forName(className);
        setObject(null);
    }

    public void InitializeNewInstance(String className, Object[] args) throws Exception {
        Object[] a = args == null ? new Object[0] : args;
        for (Constructor<?> c : Class.forName(className).getConstructors()) {
            if (fits(c.getParameterTypes(), a)) {
                setObject(c.newInstance(a));
                return;
            }
        }
        throw new NoSuchMethodException("No constructor of " + className + " fits the arguments");
    }

    public void InitializeContext(BA ba) {
        setObject(ba.context);
    }

    public Object RunMethod(String name, Object[] args) throws Exception {
        Object[] a = args == null ? new Object[0] : args;
        Object target = getObjectOrNull();
        Class<?> cls = target == null ? staticClass : target.getClass();
        for (Method m : cls.getMethods()) {
            if (m.getName().equals(name) && fits(m.getParameterTypes(), a))
                return m.invoke(target, a);
        }
        throw new NoSuchMethodException(cls.getName() + "." + name);
    }

    public void SetField(String name, Object value) throws Exception {
        getObject().getClass().getField(name).set(getObject(), value);
    }

    private static boolean fits(Class<?>[] types, Object[] args) {
        if (types.length != args.length)
            return false;
        for (int i = 0; i < types.length; i++) {
            if (args[i] != null && !box(types[i]).isInstance(args[i]))
                return false;
        }
        return true;
    }

    private static Class<?> box(Class<?> c) {
        if (!c.isPrimitive())
            return c;
        if (c == int.class) return Integer.class;
        if (c == float.class) return Float.class;
        if (c == boolean.class) return Boolean.class;
        if (c == long.class) return Long.class;
        if (c == double.class) return Double.class;
        return c == char.class ? Character.class : c == byte.class ? Byte.class : Short.class;
    }
}

// Stand-in for the B4A runtime's AbsObjectWrapper: the base of every wrapper, holding one object.
package anywheresoftware.b4a;

public abstract class AbsObjectWrapper<T> {
    private T object;

    public T getObject() {
        if (object == null)
            throw new RuntimeException("Object should first be initialized (" + getClass().getSimpleName() + ").");
        return object;
    }

    public T getObjectOrNull() {
        return object;
    }

    public void setObject(T object) {
        this.object = object;
    }

    @SuppressWarnings("unchecked")
    public static <W extends AbsObjectWrapper<?>> W ConvertToWrapper(W wrapper, Object o) {
        ((AbsObjectWrapper<Object>) wrapper).setObject(o);
        return wrapper;
    }

    @Override
    public String toString() {
        return String.valueOf(object);
    }
}

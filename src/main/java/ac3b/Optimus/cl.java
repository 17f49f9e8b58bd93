package ac3b.Optimus;

/**
 * A screen of the larger program that this tree doesn't hold: only what the other modules reach.
 */
public class cl extends android.app.Activity {
public static cl mostCurrent;
public static Class<?> getObject() {
    return cl.class;
}
public static String  _process_globals() throws Exception{
return "";
}
}

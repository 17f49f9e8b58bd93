package ac3b.Optimus;

/**
 * A screen of the larger program that this tree doesn't hold: only what the other modules reach.
 */
public class pr2 extends android.app.Activity {
public static pr2 mostCurrent;
public static Class<?> getObject() {
    return pr2.class;
}
public static String  _process_globals() throws Exception{
return "";
}
}

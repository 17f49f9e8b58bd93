package ac3b.Optimus;

/**
 * A screen of the larger program that this tree doesn't hold: only what the other modules reach.
 */
public class eq extends android.app.Activity {
public static eq mostCurrent;
public static Class<?> getObject() {
    return eq.class;
}
public static String  _process_globals() throws Exception{
return "";
}
}

package ac3b.Optimus;

/**
 * A screen of the larger program that this tree doesn't hold: only what the other modules reach.
 */
public class pr extends android.app.Activity {
public static pr mostCurrent;
public static Class<?> getObject() {
    return pr.class;
}
public static String  _process_globals() throws Exception{
return "";
}
}

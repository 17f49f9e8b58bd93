package ac3b.Optimus;

/**
 * A screen of the larger program that this tree doesn't hold: only what the other modules reach.
 */
public class links extends android.app.Activity {
public static links mostCurrent;
public static Class<?> getObject() {
    return links.class;
}
public static String  _process_globals() throws Exception{
return "";
}
}

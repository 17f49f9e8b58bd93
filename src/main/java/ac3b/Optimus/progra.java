package ac3b.Optimus;

/**
 * A screen of the larger program that this tree doesn't hold: only what the other modules reach.
 */
public class progra extends android.app.Activity {
public static progra mostCurrent;
public static Class<?> getObject() {
    return progra.class;
}
public static String  _process_globals() throws Exception{
return "";
}
}

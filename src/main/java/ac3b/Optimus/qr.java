package ac3b.Optimus;

/**
 * A screen of the larger program that this tree doesn't hold: only what the other modules reach.
 */
public class qr extends android.app.Activity {
public static qr mostCurrent;
public static Class<?> getObject() {
    return qr.class;
}
public static String  _process_globals() throws Exception{
return "";
}
}

package ac3b.Optimus;

/**
 * A screen of the larger program that this tree doesn't hold: only what the other modules reach.
 */
public class us extends android.app.Activity {
public static us mostCurrent;
public static Class<?> getObject() {
    return us.class;
}
public static String  _process_globals() throws Exception{
return "";
}
}

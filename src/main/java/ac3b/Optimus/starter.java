package ac3b.Optimus;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.objects.RuntimePermissions;

/**
 * The Starter service. Its process globals are the values the screens hand to each other.
 */
public class starter extends Service {
// The screen shown now.
public static String _laststate = "";
// Mode and login flag for the eq screen.
public static String _orderstate = "";
public static String _logincode = "";
public static RuntimePermissions _permissions = null;
// The console's id, the prefix of its commands and the paging users' list (bon).
public static String _maplabel = "";
public static String _errortext = "";
public static String _photopath = "";
// The alarm's phone number and password (fly).
public static String _accountid = "";
public static String _accountkey = "";
// The user whose service ilink activates, and the last ilink link it shared.
public static String _usercode = "";
public static String _userkey = "";
public static String _userphone = "";
public static String _userdata = "";
public static String _installerid = "";
public static String _keysuffix = "";
public static String _sharedlink = "";

public static Class<?> getObject() {
    return starter.class;
}
public static String  _process_globals() throws Exception{
_permissions = new RuntimePermissions();
return "";
}
@Override
public IBinder onBind(Intent intent) {
    return null;
}
}

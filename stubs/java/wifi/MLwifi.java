// Stand-in for the MLwifi library: the SSID of the Wi-Fi network the phone is on, from Android's WifiManager.
package wifi;

import android.content.Context;
import android.net.wifi.WifiManager;

import anywheresoftware.b4a.BA;

public class MLwifi {
    public String WifiSSID() {
        WifiManager wifi = (WifiManager) BA.applicationContext.getSystemService(Context.WIFI_SERVICE);
        return wifi.getConnectionInfo().getSSID().replace("\"", "");
    }
}

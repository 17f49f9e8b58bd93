// Stand-in for the B4A runtime's WiFiConnect library: scans for Wi-Fi networks with Android's WifiManager.
// Each member that takes a BA reaches Wi-Fi through the running application, whether or not Initialize ran.
package anywheresoftware.b4a.jalle007.wificonnect;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;

public class WiFiConnect {
    private static WifiManager wifi() {
        return (WifiManager) BA.applicationContext.getSystemService(Context.WIFI_SERVICE);
    }

    /** Nothing to set up: each member asks the running application for Wi-Fi when it is called. */
    public void Initialize(BA ba) {
    }

    public void startScan(BA ba) {
        wifi().startScan();
    }

    /** The SSID of the network the phone is on, without quotes. */
    public String getSSID(BA ba) {
        return wifi().getConnectionInfo().getSSID().replace("\"", "");
    }

    /** The SSIDs of the networks the last scan found. */
    public Object getScanResults(BA ba) {
        ArrayList<Object> ssids = new ArrayList<Object>();
        if (wifi().getScanResults() != null)
            for (ScanResult r : wifi().getScanResults())
                ssids.add(r.SSID);
        return ssids;
    }
}

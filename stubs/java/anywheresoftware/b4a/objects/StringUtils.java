// Stand-in for the B4A runtime's StringUtils: Base64 on Android's codec.
package anywheresoftware.b4a.objects;

import android.util.Base64;

public class StringUtils {
    public String EncodeBase64(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public byte[] DecodeBase64(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }
}

// Stand-in for the B4A runtime's CanvasWrapper: its bitmap wrapper.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;

public class CanvasWrapper {
    public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
    }
}

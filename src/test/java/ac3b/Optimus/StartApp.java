/*
 * Runs as a diagnostic rather than a check: it asserts nothing and passes unless startup, drawing
 * or saving throws, and the saved path can be changed with the screen system property.
 */
package ac3b.Optimus;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app from its launcher intent, as Android does, waits for the screen it reaches, prints
 * each view (id, type, text, shown or not) and saves a picture of it to target/screen.png.
 * The screen is phone-sized: 360 x 740 dp at xxhdpi.
 * Run: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xxhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Location is granted first, as in MainTest, so startup takes the path where the
        // permission is already held.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The activity class comes from the launcher entry by name and gets the launch intent
        // itself, so getIntent matches a real launch.
        Activity a = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // Two seconds of clock let timed startup work, such as the menu tick, finish before the
        // screen is read.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        View root = a.getWindow().getDecorView();
        print(root, "");
        // The bitmap takes the laid-out size of the decor view; native graphics mode is needed for
        // the drawing to produce real pixels.
        Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        try (FileOutputStream out = new FileOutputStream(System.getProperty("screen", "target/screen.png"))) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void print(View v, String indent) {
        // Views without an id print a dash; any other id is shown by its resource entry name.
        String id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "-";
        System.out.println(indent + id + " " + v.getClass().getSimpleName()
                + (v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "")
                + (v.isShown() ? " shown" : " hidden"));
        // Walks the tree depth first, indenting each level by two more spaces.
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                print(((ViewGroup) v).getChildAt(i), indent + "  ");
    }
}

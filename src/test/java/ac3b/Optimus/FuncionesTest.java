/*
 * Starts the fly activity in Robolectric on a 360dp-wide xxhdpi screen with the system font scale
 * raised. It then checks that the activity puts the font scale back to 1.0. It also checks that
 * every TextView's text is 8sp multiplied by the screen factor described below.
 */
package ac3b.Optimus;

import static org.junit.Assert.*;

import android.app.Application;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import anywheresoftware.b4a.BA;

@RunWith(RobolectricTestRunner.class)
public class FuncionesTest {
    /** A 360dp wide screen at density 3: the factor is 1080px / 1080px * 3 / 2 = 1.5, so 8 becomes 12sp. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void screenTextIsScaledAndTheFontScaleReset() {
        Application app = RuntimeEnvironment.getApplication();
        // The scale is raised before the activity is built, so a scale of 1.0 at the first
        // assertion can only come from the activity resetting it.
        RuntimeEnvironment.setFontScale(1.3f);
        fly f = Robolectric.buildActivity(fly.class).setup().get();
        // Advances the clock one second, so work the activity posts, with or without a delay of up
        // to a second, has run before the sizes are read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertEquals(1.0f, app.getResources().getConfiguration().fontScale, 0f);
        DisplayMetrics dm = app.getResources().getDisplayMetrics();
        float factor = dm.widthPixels / (float) (int) (360 * dm.density) * (dm.density / 2);
        assertEquals(1.5f, factor, 0f);
        BA.IterableList views = f._activity.GetAllViewsRecursive();
        int texts = 0;
        for (int i = 0; i < views.getSize(); i++) {
            View v = (View) views.Get(i);
            if (v instanceof TextView) {
                texts++;
                // 8 x 1.5 = 12sp = 36px at density 3 and font scale 1.0
                assertEquals(8 * factor * dm.density, ((TextView) v).getTextSize(), 0.01f);
            }
        }
        // Without this count, a screen with no TextView at all would pass the loop without
        // checking anything.
        assertTrue(texts > 0);
    }
}

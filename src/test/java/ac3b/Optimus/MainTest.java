package ac3b.Optimus;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.view.View;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
    @Test
    public void startsLikeAndroidAndLoadsTheMenu() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        main m = Robolectric.buildActivity(main.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertNotNull(m._imageview1.getObjectOrNull());
        assertTrue(new File(app.getFilesDir(), "Carga Alcom").isDirectory());
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, m._imageview2.getObject().getVisibility());
    }
}

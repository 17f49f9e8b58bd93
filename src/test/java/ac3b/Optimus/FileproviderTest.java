/*
 * Robolectric tests for the fileprovider class, which keeps files in an internal "shared" folder
 * and turns file names in that folder into content URIs. Each test first calls _initialize with a
 * BA built on the Robolectric application, which creates the folder and sets _sharedpath and
 * _useinternal, so the Uri methods depend on that call coming first.
 */
package ac3b.Optimus;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.IntentWrapper;

@RunWith(RobolectricTestRunner.class)
public class FileproviderTest {
    private Application app;
    private fileprovider fp;
    private File shared;

    @Before
    public void initialize() throws Exception {
        app = RuntimeEnvironment.getApplication();
        fp = new fileprovider();
        // The BA is built from the application and the package name, with no activity, as a
        // service-level context.
        fp._initialize(new BA(app, null, null, "ac3b.Optimus", "ac3b.Optimus.caller"));
        shared = new File(app.getFilesDir(), "shared");
    }

    @Test
    public void initializeMakesTheInternalSharedFolder() {
        assertTrue(shared.isDirectory());
        // The stored path is the plain string form of the files-dir "shared" folder.
        assertEquals(shared.toString(), fp._sharedpath);
        // The internal folder is used rather than external storage.
        assertTrue(fp._useinternal);
    }

    /**
     * One test for both Uri jobs: FileProvider keeps the roots it read for an authority for the
     * whole process, while Robolectric gives each test a new files folder.
     */
    @Test
    public void getFileUriAndSetIntentUriGiveTheProvidersContentUri() throws Exception {
        // An empty file is created so that the name resolves to a real file in the shared folder.
        new FileOutputStream(new File(shared, "report.txt")).close();
        // The URI uses the ac3b.Optimus.provider authority, with "shared" as the root name in
        // front of the file name.
        Uri expected = Uri.parse("content://ac3b.Optimus.provider/shared/report.txt");
        assertEquals(expected, fp._getfileuri("report.txt"));

        IntentWrapper itt = new IntentWrapper();
        itt.Initialize(Intent.ACTION_VIEW, "http://old.example/");
        itt.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        fp._setintenturi(itt, "report.txt");
        // The intent's earlier data URI is replaced with the content URI.
        assertEquals(expected, itt.getObject().getData());
        // The existing NEW_TASK flag is kept, and read permission is added so that the receiving
        // app can open the URI.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION, itt.getFlags());
    }
}

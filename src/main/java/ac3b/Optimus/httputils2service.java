package ac3b.Optimus;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The service half of the HTTP jobs: it runs each job's request off the main thread and hands the
 * finished job back to the module that waits for it.
 */
public class httputils2service extends Service {
private static ExecutorService _executor = null;

public static Class<?> getObject() {
    return httputils2service.class;
}
public static String  _process_globals() throws Exception{
_executor = Executors.newCachedThreadPool();
return "";
}
// Sends a GET for the job; when it ends the job's target gets JobDone(job) on the main thread.
public static String  _submitjob(final httpjob _job,final String _link) throws Exception{
_executor.execute(new Runnable() {
    public void run() {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(_link).openConnection();
            _job._connection = c;
            int code = c.getResponseCode();
            InputStream in = code >= 400 ? c.getErrorStream() : c.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if (in != null) {
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0;)
                    body.write(buf, 0, n);
                in.close();
            }
            _job._success = code >= 200 && code < 300;
            if (!_job._success)
                _job._errormessage = body.size() > 0 ? body.toString("UTF-8") : c.getResponseMessage();
        } catch (Exception e) {
            _job._success = false;
            _job._errormessage = e.toString();
        }
        _job._ba.raiseEventFromDifferentThread(_job, null, 0, "jobdone", true, new Object[]{_job});
    }
});
return "";
}
@Override
public IBinder onBind(Intent intent) {
    return null;
}
}

// Stand-in for the B4A runtime's File: the app's folders and text files, on java.io.
package anywheresoftware.b4a.objects.streams;

import android.os.Environment;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

public class File {
    public static String getDirInternal() {
        return BA.applicationContext.getFilesDir().toString();
    }

    public static boolean getExternalWritable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean Exists(String dir, String name) {
        return new java.io.File(dir, name).exists();
    }

    public static void MakeDir(String parent, String name) {
        new java.io.File(parent, name).mkdirs();
    }

    public static void WriteString(String dir, String name, String text) throws IOException {
        Writer w = new OutputStreamWriter(new FileOutputStream(new java.io.File(dir, name)), StandardCharsets.UTF_8);
        try {
            w.write(text);
        } finally {
            w.close();
        }
    }

    public static boolean Delete(String dir, String name) {
        return new java.io.File(dir, name).delete();
    }

    public static String Combine(String dir, String name) {
        return new java.io.File(dir, name).toString();
    }

    public static List ListFiles(String dir) {
        List list = new List();
        list.Initialize();
        String[] names = new java.io.File(dir).list();
        if (names != null) {
            Arrays.sort(names);
            for (String n : names)
                list.Add(n);
        }
        return list;
    }

    public static InputStreamWrapper OpenInput(String dir, String name) throws IOException {
        InputStreamWrapper w = new InputStreamWrapper();
        w.setObject(new FileInputStream(new java.io.File(dir, name)));
        return w;
    }

    public static OutputStreamWrapper OpenOutput(String dir, String name, boolean append) throws IOException {
        OutputStreamWrapper w = new OutputStreamWrapper();
        w.setObject(new FileOutputStream(new java.io.File(dir, name), append));
        return w;
    }

    public static class InputStreamWrapper extends AbsObjectWrapper<InputStream> {
    }

    public static class OutputStreamWrapper extends AbsObjectWrapper<OutputStream> {
    }

    public static class TextReaderWrapper extends AbsObjectWrapper<BufferedReader> {
        public void Initialize(InputStream in) {
            setObject(new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8)));
        }

        public String ReadAll() throws IOException {
            StringBuilder sb = new StringBuilder();
            char[] buf = new char[4096];
            int n;
            while ((n = getObject().read(buf)) > 0)
                sb.append(buf, 0, n);
            return sb.toString();
        }

        public void Close() throws IOException {
            getObject().close();
        }
    }

    public static class TextWriterWrapper extends AbsObjectWrapper<Writer> {
        public void Initialize(OutputStream out) {
            setObject(new OutputStreamWriter(out, StandardCharsets.UTF_8));
        }

        public void WriteLine(String text) throws IOException {
            getObject().write(text + "\n");
        }

        public void Close() throws IOException {
            getObject().close();
        }
    }
}

/*
 * Small file helpers. They create a single directory, copy a file on disk in 4 KB chunks, and read
 * a text asset from the APK, either as a string or parsed into a JSONObject. Asset reads use the
 * context from Utils and join lines with their line breaks removed. Errors are printed and turned
 * into false or null rather than thrown.
 */
package org.cocos2dx.javascript;

import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

import org.json.JSONObject;

public class FileUtil {
    /**
     * Uses mkdir, not mkdirs, so only the last path segment is created and a missing parent makes
     * this return false. An existing directory gives true; an existing plain file gives false.
     */
    public static boolean createFolder(String folderName) {
        File dir = new File(folderName);

        if (!dir.exists())
            return dir.mkdir();
        else
            return dir.isDirectory();
    }

    /**
     * Returns false without touching dest when source does not exist. Otherwise dest is created or
     * overwritten, and a failure midway can leave it partly written.
     */
    public static boolean copyFile(String source, String dest) {
        boolean rc = false;
        try {
            File f = new File(source);
            if (f.exists()) {
                try (InputStream instr = new FileInputStream(source);
                     OutputStream outstr = new FileOutputStream(dest)) {
                    byte[] buf = new byte[4096];
                    int len;
                    while ((len = instr.read(buf)) != -1) {
                        outstr.write(buf, 0, len);
                    }
                }
                // rc is set only after try-with-resources has closed both streams, so an error
                // while closing also yields false.
                rc = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            rc = false;
        }
        return rc;
    }

    public static JSONObject readJsonFile(String path) {
        try {
            String str = "";
            StringBuilder sb = new StringBuilder();
            AssetManager assetMgr = Utils.getContext().getAssets();
            // readLine strips line terminators, so an asset holding "a", newline, "b" is read as
            // "ab".
            try (BufferedReader reader = new BufferedReader(
                    new InputStreamReader(assetMgr.open(path)))) {
                while ((str = reader.readLine()) != null) {
                    sb.append(str);
                }
            } catch (IOException e) {
                e.printStackTrace();
                // A read error discards the partial text. The JSON parse then sees an empty
                // string, throws, and the method returns null.
                sb.delete(0, sb.length());
            }
            return new JSONObject(sb.toString().trim());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String readFile(String path) {
        try {
            String str = "";
            StringBuilder sb = new StringBuilder();
            AssetManager assetMgr = Utils.getContext().getAssets();
            try (BufferedReader reader = new BufferedReader(
                    new InputStreamReader(assetMgr.open(path)))) {
                while ((str = reader.readLine()) != null) {
                    sb.append(str);
                }
            } catch (IOException e) {
                e.printStackTrace();
                // Here a read error returns the empty string rather than null. Null comes only
                // from failures outside the reader, such as a null context.
                sb.delete(0, sb.length());
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}

package com.telnozo.cache;

import android.content.Context;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/** Keeps drafts as JSON files named "<name>.txt" in the cache folder under getRootPath. */
public class DraftStorage {

    public static String getRootPath(Context context) {
        return context.getFilesDir().getAbsolutePath();
    }

    private static File draftFile(Context context, String name) {
        File dir = new File(getRootPath(context) + "/cache");
        if (!dir.exists()) dir.mkdirs();
        return new File(dir, name + ".txt");
    }

    public static void save(Object draft, Context context, String name) {
        try (OutputStream out = new FileOutputStream(draftFile(context, name))) {
            out.write(new Gson().toJson(draft).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** The saved draft, or null when there is none. */
    public static <T> T load(Context context, String name, Class<T> clazz) {
        File file = draftFile(context, name);
        if (!file.exists()) return null;
        try (InputStream in = new FileInputStream(file)) {
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) break;
                read += n;
            }
            return new Gson().fromJson(new String(bytes, 0, read, StandardCharsets.UTF_8), clazz);
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static boolean deleteFile(String path) {
        File file = new File(path);
        return file.isFile() && file.delete();
    }
}

package com.dalrinor.utils.picker;

import android.content.Intent;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the paths an image or file picker returned: its "result" extra holds a JSON array of
 * paths, or one path; a "selects" list is read otherwise.
 */
public class ImagePickerHelper {

    public static List<String> parseImages(Intent data) {
        List<String> paths = new ArrayList<>();
        if (data == null) return paths;
        String result = data.getStringExtra("result");
        if (!TextUtils.isEmpty(result)) {
            if (result.trim().startsWith("[")) {
                try {
                    JSONArray array = new JSONArray(result);
                    for (int i = 0; i < array.length(); i++) {
                        paths.add(array.getString(i).replace("file://", ""));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                paths.add(result.replace("file://", ""));
            }
        } else if (data.getStringArrayListExtra("selects") != null) {
            paths.addAll(data.getStringArrayListExtra("selects"));
        }
        return paths;
    }

    public static List<String> getResultPaths(Intent data) {
        return parseImages(data);
    }

    public static List<String> getSelectedPaths(Intent data) {
        return parseImages(data);
    }

    public static List<String> parsePaths(Intent data) {
        return parseImages(data);
    }
}

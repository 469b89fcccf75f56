/*
 * Reads the image picker's result Intent, parses its result string extra as a JSON array and
 * returns the entries as paths with the file scheme removed.
 */
package com.dalrinor.utils.activity;

import android.content.Intent;

import com.telnozo.utils.JSONUtility;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class MultiImagePickUtils {
    public static List<String> getPathsForIntent(Intent intent) {
        String resultData = intent.getStringExtra("result");
        try {
            JSONArray jsonArray = new JSONArray(resultData);
            ArrayList<Object> jsonList = JSONUtility.json2List(jsonArray);
            if (jsonList != null && jsonList.size() > 0) {
                List<String> list = new ArrayList<String>();
                for (Object path : jsonList) {
                    // Each entry is cast to String, so a non-string element throws
                    // ClassCastException, which is not caught here.
                    String pathString = (String) path;
                    pathString = pathString.replace("file://","");
                    list.add(pathString);
                }

                return list;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached on a JSON parse error or an empty array, so callers must handle null.
        return null;
    }
}

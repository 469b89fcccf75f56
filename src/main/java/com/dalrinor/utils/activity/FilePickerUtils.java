/*
 * Turns a file picker result Intent into a list of plain file paths: it reads a parcelled result
 * object, converts it to a JSON array of strings and strips the file scheme from each entry.
 */
package com.dalrinor.utils.activity;

import android.content.Intent;

import com.telnozo.utils.JSONUtility;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import com.dalrinor.file.controller.activity.ExFilePickerParcelObject;

public class FilePickerUtils {

    public static List<String> getFilePathsForIntent(Intent intent) {
        // The extra is keyed by the parcel class's canonical name, and the intent itself must be
        // non-null.
        ExFilePickerParcelObject object = intent.getParcelableExtra(ExFilePickerParcelObject.class.getCanonicalName());
        if (object != null) {
            String objectJson = object.toJson();
            JSONArray jsonArray = null;
            try {
                jsonArray = new JSONArray(objectJson);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ArrayList<Object> jsonList = JSONUtility.json2List(jsonArray);
            if (jsonList != null && jsonList.size() > 0) {
                List<String> list = new ArrayList<String>();
                for (int n = 0; n < jsonList.size(); n++) {
                    String path = (String)jsonList.get(n);
                    path = path.replace("file://","");
                    list.add(path);
                }
                return list;
            }
        }
        // null, not an empty list, signals a missing extra or an empty result.
        return null;
    }

}

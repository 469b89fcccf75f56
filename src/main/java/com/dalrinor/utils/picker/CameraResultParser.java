package com.dalrinor.utils.picker;

import com.dalrinor.utils.activity.FilePickerUtils;

import android.content.Intent;

import java.util.List;

/** Reads the paths a camera or picker screen returned, as ImagePickerHelper does. */
public class CameraResultParser {

    public static List<String> parse(Intent data) {
        return ImagePickerHelper.parseImages(data);
    }

    public static List<String> parsePaths(Intent data) {
        return parse(data);
    }

    /** The file picker (ExFilePickerActivity) answers with its selection object. */
    public static List<String> parseFilePaths(Intent data) {
        List<String> files = data == null ? null : FilePickerUtils.getFilePathsForIntent(data);
        return files != null ? files : parse(data);
    }

    /** The form's attachment field reads the file picker's answer with it. */
    public static List<String> parseResultPaths(Intent data) {
        return parseFilePaths(data);
    }
}

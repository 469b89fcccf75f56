package com.dalrinor.utils.picker;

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

    public static List<String> parseFilePaths(Intent data) {
        return parse(data);
    }

    public static List<String> parseResultPaths(Intent data) {
        return parse(data);
    }
}

package com.dalrinor.utils.media;

import android.content.Intent;

import com.dalrinor.utils.activity.FilePickerUtils;

import java.util.List;

public class CameraResultParser {

    public static List<String> parseResult(Intent data) {
        return FilePickerUtils.getFilePathsForIntent(data);
    }
}

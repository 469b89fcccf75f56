package com.dalrinor.utils.photo;

import android.content.Intent;

import com.dalrinor.utils.picker.ImagePickerHelper;

import java.util.List;

public class CameraResultParser {

    public static List<String> parsePaths(Intent data) {
        return ImagePickerHelper.parseImages(data);
    }
}

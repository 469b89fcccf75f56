package com.dalrinor.utils.photo;

import android.content.Intent;

import java.util.List;

public class ImagePickerHelper {

    public static List<String> getImagePaths(Intent data) {
        return com.dalrinor.utils.picker.ImagePickerHelper.parseImages(data);
    }
}

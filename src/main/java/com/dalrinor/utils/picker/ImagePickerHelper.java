package com.dalrinor.utils.picker;

public class ImagePickerHelper {
}

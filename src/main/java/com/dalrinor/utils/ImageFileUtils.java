package com.dalrinor.utils;

public class ImageFileUtils {
}

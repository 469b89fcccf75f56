package com.dalrinor.utils;

public class BitmapUtil {
}

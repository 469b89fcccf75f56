package com.dalrinor.utils;

public class PictureUtil {
}

package com.dalrinor.utils;

public class RotateBitmap {
}

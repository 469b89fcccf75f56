package com.dalrinor.utils;

public class CommonUtils {
}

package com.dalrinor.utils;

public class SharePreferenceUtil {
}

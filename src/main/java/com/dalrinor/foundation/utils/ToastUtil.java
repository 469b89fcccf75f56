package com.dalrinor.foundation.utils;

public class ToastUtil {
}

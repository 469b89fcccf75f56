package com.dalrinor.utils;

public class SystemUtils {
}

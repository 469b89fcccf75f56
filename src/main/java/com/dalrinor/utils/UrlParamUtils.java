package com.dalrinor.utils;

public class UrlParamUtils {
}

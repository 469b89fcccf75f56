package com.dalrinor.utils;

public class HttpLogInterceptor {
}

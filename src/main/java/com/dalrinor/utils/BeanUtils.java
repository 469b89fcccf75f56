package com.dalrinor.utils;

public class BeanUtils {
}

package com.dalrinor.utils;

public class Utils {
}

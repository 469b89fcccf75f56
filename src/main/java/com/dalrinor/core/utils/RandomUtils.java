package com.dalrinor.core.utils;

public class RandomUtils {
}

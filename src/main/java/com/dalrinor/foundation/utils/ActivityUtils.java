package com.dalrinor.foundation.utils;

public class ActivityUtils {
}

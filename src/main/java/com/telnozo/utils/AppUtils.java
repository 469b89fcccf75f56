package com.telnozo.utils;

public class AppUtils {
}

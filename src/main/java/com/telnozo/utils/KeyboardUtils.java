package com.telnozo.utils;

public class KeyboardUtils {
}

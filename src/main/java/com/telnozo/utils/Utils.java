package com.telnozo.utils;

public class Utils {
}

package com.telnozo.utils;

public class NetworkUtils {
}

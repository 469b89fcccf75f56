package com.telnozo.utils;

public class ScreenInfo {
}

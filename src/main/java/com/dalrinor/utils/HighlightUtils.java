package com.dalrinor.utils;

public class HighlightUtils {
}

package com.dalrinor.utils;

public class KeywordUtil {
}

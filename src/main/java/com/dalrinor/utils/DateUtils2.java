package com.dalrinor.utils;

public class DateUtils2 {
}

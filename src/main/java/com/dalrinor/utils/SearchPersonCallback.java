package com.dalrinor.utils;

public class SearchPersonCallback {
}

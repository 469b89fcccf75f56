package com.dalrinor.utils;

public class FileOpenUtil {
}

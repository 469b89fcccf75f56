package com.dalrinor.utils;

public class ContextProvider {
}

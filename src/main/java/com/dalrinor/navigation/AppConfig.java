package com.dalrinor.navigation;

public class AppConfig {
}

package com.dalrinor;

public class MainActivity {
}

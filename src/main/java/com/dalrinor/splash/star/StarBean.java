package com.dalrinor.splash.star;

public class StarBean {
}

package com.dalrinor;

public class ServiceAidlInterface {
}

package com.dalrinor.core.utils.rxjava;

public class RxSchedulersHelper {
}

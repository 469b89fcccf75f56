package com.dalrinor.core.utils;

public class TransitionTime {
}

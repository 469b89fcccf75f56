package com.dalrinor.view;

public class CirclePageIndicator {
}

package com.dalrinor.view;

public class BadgeView {
}

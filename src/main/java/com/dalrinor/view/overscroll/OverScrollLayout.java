package com.dalrinor.view.overscroll;

public class OverScrollLayout {
}

package com.dalrinor.view;

public class FlowLayout {
}

package com.dalrinor.view;

public class CustomGridView {
}

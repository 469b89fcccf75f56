package com.dalrinor.view;

public class ObservableScrollView {
}

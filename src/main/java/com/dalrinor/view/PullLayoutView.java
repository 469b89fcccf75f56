package com.dalrinor.view;

public class PullLayoutView {
}

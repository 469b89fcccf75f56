package com.dalrinor.view;

public class SildeButton {
}

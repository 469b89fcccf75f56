package com.dalrinor.view;

public class OutlineContainer {
}

package com.dalrinor.view;

public class DividerItemDecoration {
}

package com.dalrinor.view;

public class RecyclerViewHeader {
}

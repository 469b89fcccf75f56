package com.dalrinor.view.pullListView;

public class PullListView {
}

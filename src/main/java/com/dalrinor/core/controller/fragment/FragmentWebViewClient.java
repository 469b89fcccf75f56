package com.dalrinor.core.controller.fragment;

public class FragmentWebViewClient {
}

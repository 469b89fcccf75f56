package com.dalrinor.view.richtext;

public class TextCodec {
}

package com.dalrinor.common.richText.model.vo;

public class TextStyleVo {
}

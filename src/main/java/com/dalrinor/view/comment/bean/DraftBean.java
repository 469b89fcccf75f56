package com.dalrinor.view.comment.bean;

public class DraftBean {
}

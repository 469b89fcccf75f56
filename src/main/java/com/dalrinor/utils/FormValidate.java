package com.dalrinor.utils;

public class FormValidate {
}

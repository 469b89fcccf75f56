package com.dalrinor.foundation.controller.activity;

public class PositionCallback {
}

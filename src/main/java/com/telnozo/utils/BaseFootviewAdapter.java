package com.telnozo.utils;

public class BaseFootviewAdapter {
}

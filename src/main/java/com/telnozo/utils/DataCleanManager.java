package com.telnozo.utils;

public class DataCleanManager {
}

package com.telnozo.utils;

public class DraftStorage {
}

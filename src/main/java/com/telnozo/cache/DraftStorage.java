package com.telnozo.cache;

public class DraftStorage {
}

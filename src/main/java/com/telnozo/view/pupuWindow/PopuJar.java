package com.telnozo.view.pupuWindow;

public class PopuJar {
}

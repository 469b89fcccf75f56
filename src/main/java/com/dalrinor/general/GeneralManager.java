package com.dalrinor.general;

public class GeneralManager {
}

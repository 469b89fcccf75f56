package com.dalrinor.common.version.update;

public class UpdateManager {
}

/*
 * Empty abstract base type that declares no fields or methods.
 */
package com.dalrinor.common.http.request;

public abstract class RequestModel {
}

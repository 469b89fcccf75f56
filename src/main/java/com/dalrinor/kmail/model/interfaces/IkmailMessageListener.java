package com.dalrinor.kmail.model.interfaces;

public interface IkmailMessageListener {
}

package com.dalrinor.workspace.track.model.vo;

/**
 * T转换模型
 * @param <T>
 */
public interface Transform<T> {

    /**
     * Builds a T from the implementing object and takes no input.
     */
    T transform();
}

/*
 * Contract for a wrapped value that reports its allocation size and can be released.
 */
package com.welbetia.sdk.image;

/**
 * 某类资源的包装器
 * 可能会被回收, 或者需要额外的释放
 */
public interface Resource<T> {
    T get();

    int getAllocationSize();

    void recycle();
}

/*
 * Generic wrapper around one value of type T; data is null until setData is called.
 */
package com.mg.xyvideo.model;

/** One page of a paged answer. */
public class DataWithPageNo<T> {
    private T data;

    public T getData() { return data; }
    public void setData(T data) { this.data = data; }
}

// Stand-in for the base library's com.erongdu.wireless.network.entity.HttpResult: the server's answer envelope.
package com.erongdu.wireless.network.entity;

public class HttpResult<T> {
    /** 200 when the server handled the request. */
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}

/*
 * Immutable code-and-message pair given to onFailure; the engine fills it from a KalendsException
 * or from a KalendsErrorCodeEnum code.
 */
package com.sylator.simple_network_engine.error_bean;

/**
 * 错误信息: 错误码和错误描述
 */
public final class SylatorErrorBean {

    private final int code;

    private final String msg;

    public SylatorErrorBean(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}

/*
 * Checked exception carrying an int code; the engine copies the code and message into a
 * SylatorErrorBean for onFailure.
 */
package com.sylator.simple_network_engine.error_bean;

/**
 * 网络引擎各环节抛出的异常, 带错误码
 */
public final class KalendsException extends Exception {

    private final int code;

    public KalendsException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}

/*
 * SDK-side error codes, each a fixed negative int with an English default message. The engine
 * reports transport and request-building failures as Client_Error (-3).
 */
package com.sylator.simple_network_engine.error_bean;

/**
 * SDK 自身的错误码
 */
public enum KalendsErrorCodeEnum {
    kErrorCodeEnum_Init_Error(-2, "SDK initialization failed"),
    kErrorCodeEnum_Client_Error(-3, "Client error"),
    kErrorCodeEnum_Client_RespondBeanClassCastEception(-4, "The respond bean does not match the listener's type"),
    kErrorCodeEnum_Server_DataExchangeProtocolMismatch(-5, "The server's reply does not follow the data exchange protocol"),
    kErrorCodeEnum_Server_UnpackedResponseDataFailed(-6, "The server's reply could not be unpacked"),
    /**
     * The user-level cases start at -101, set apart from the -2 to -6 block of client and server
     * cases.
     */
    kErrorCodeEnum_User_Canceled_Error(-101, "The user cancelled"),
    kErrorCodeEnum_User_Illegal_Character_Error(-103, "The username or password contains illegal characters"),
    ;

    private final int code;

    private final String message;

    private KalendsErrorCodeEnum(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}

package com.sylator.sdk_log_collection;

/**
 * 一条 sdk 日志
 */
public final class SdkLogBean {
}

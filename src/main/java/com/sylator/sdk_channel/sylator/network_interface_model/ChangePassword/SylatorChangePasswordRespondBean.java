/*
 * Empty marker type carrying no data for a successful password change.
 */
package com.sylator.sdk_channel.sylator.network_interface_model.ChangePassword;

/**
 * 修改密码成功, 服务器不返回数据
 */
public final class SylatorChangePasswordRespondBean {

    public SylatorChangePasswordRespondBean() {
    }
}

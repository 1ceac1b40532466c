/*
 * Generic response envelope holding code, msg and a typed data payload, plus app update fields;
 * toString prints only code and msg.
 */
package com.galbevex.swy.mvp.bean;

import java.io.Serializable;

public class BaseBean<T> implements Serializable {

    public int code;
    public String msg;
    public T data;

    public int index;//响应的序号

    public String android_url; //app的下载地址
    public String android_version_num;//当前版本号
    public int s_force_update;//当前版本是否强制更新

    @Override
    public String toString() {
        return "BaseBean   {" +
                " code=" + code +
                " , msg='" + msg + '\'' +
                '}';
    }
}

/*
 * Holds relative endpoint paths as string constants. As interface fields they are implicitly
 * public static final, and with no leading slash Retrofit resolves them against the path of the
 * base URL.
 */
package com.galbevex.swy.net;

/**
 * 文件描述：Api 路径
 */

public interface ApiEndpoints {
    String REAL_NAME_AUTH = "realNameAuth";
    String EDIT_HEAD_IMG = "editHeadImg";
    String EDIT_NICKNAME = "editNickname";
    String EDIT_GENDER = "editGender";
    String EDIT_BIRTHDAY = "editBirthday";
    String EDIT_EMAIL = "editEmail";
    String EDIT_CITY = "editCity";
    String FRIEND_ADD = "friend/add";
    String FRIEND_EDIT = "friend/edit";
    String FRIEND_DEL = "friend/del";
    /**
     * Unlike most paths here, this one and CHANGE_PHONE carry an app/api/ prefix, so they resolve
     * two segments deeper under the base URL.
     */
    String MODIFY_PWD = "app/api/modifiedPwd";
    String FRIEND = "friend";
    String ADDRESS_ADD = "address/add";
    String ADDRESS_EDIT = "address/edit";
    String ADDRESS_DEL = "address/del";
    String BIND_STORE = "bindStore";
    String UNBIND_STORE = "unbindStore";

    String CHANGE_PHONE = "app/api/changePhone";
}

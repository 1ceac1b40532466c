/*
 * Provides one access point for the signed-in user's profile: getCurrentUser returns an in-memory
 * user set through setCurrentUser, and otherwise the UserBean stored in preferences under
 * "thd_user". Getters read fields from that user and fall back to fixed defaults when no user
 * exists; those that also check the field for null use the default for a missing field too, while
 * the rest may return null. setPayPasswordStatus, setHeadImg and setNickname modify the current
 * user and persist it through saveUser, which also refreshes the RongIM user cache, and logout
 * clears both the memory state and the stored state.
 */
package com.galbevex.swy.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.hwangjr.rxbus.RxBus;
import com.galbevex.swy.mvp.bean.UserBean;

import java.math.BigDecimal;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

public class UserManager {

    /**
     * In-memory user that takes precedence over the stored one while it is non-null; only
     * setCurrentUser and logout change it.
     */
    private static UserBean cachedUser = null;

    /**
     * Returns "0" when there is no user or no store number.
     */
    public static String getStoreNum() {
        UserBean user = getCurrentUser();
        if (user != null && user.storeNum != null) {
            return user.storeNum;
        }
        return "0";
    }

    public static String getIdentityBusinessCardImg() {
        UserBean currentUser = getCurrentUser();
        if (currentUser != null) {
            return currentUser.identityBusinessCardImg;
        }
        return "";
    }

    public static String getIdentityLogo() {
        UserBean currentUser = getCurrentUser();
        if (currentUser != null) {
            return currentUser.identityLogo;
        }
        return "";
    }

    public static String getIdentityName() {
        UserBean currentUser = getCurrentUser();
        if (currentUser != null) {
            return currentUser.identityName;
        }
        return "";
    }

    public static String getPhone() {
        UserBean user = getCurrentUser();
        if (user != null && user.phone != null) {
            return user.phone;
        }
        return "";
    }

    public static String getToken() {
        UserBean user = getCurrentUser();
        if (user != null && user.token != null) {
            return user.token;
        }
        return "";
    }

    /**
     * Falls back to "-1" when the user or the type is missing.
     */
    public static String getUserType() {
        UserBean user = getCurrentUser();
        if (user != null && user.userType != null) {
            return user.userType;
        }
        return "-1";
    }

    /**
     * A userId of 0 is treated like a missing user, so both cases give -1.
     */
    public static int getUserId() {
        UserBean user = getCurrentUser();
        if (user != null && user.userId != 0) {
            return user.userId;
        }
        return -1;
    }

    /**
     * A value read from preferences is not put into cachedUser, so each call made without a cached
     * user goes back to PrefsUtils.
     */
    public static UserBean getCurrentUser() {
        if (cachedUser != null) {
            return cachedUser;
        }
        return PrefsUtils.getObject("thd_user", UserBean.class);
    }

    public static String getUserName() {
        UserBean currentUser = getCurrentUser();
        if (currentUser != null) {
            return currentUser.userName;
        }
        return "";
    }

    /**
     * True only when flagBuy is exactly "0"; a missing user or any other value gives false.
     */
    public static boolean isFlagBuy() {
        UserBean currentUser = getCurrentUser();
        if (currentUser != null) {
            return "0".equals(currentUser.flagBuy);
        }
        return false;
    }

    public static boolean isLoggedIn() {
        return UserManager.getCurrentUser() != null;
    }

    public static boolean isMember() {
        UserBean currentUser = getCurrentUser();
        if (currentUser != null) {
            return currentUser.isMember;
        }
        return false;
    }

    public static boolean isRealName() {
        UserBean currentUser = getCurrentUser();
        if (currentUser != null && currentUser.isRealName != null) {
            // Only the value "1" gives true.
            return "1".equals(currentUser.isRealName);
        }
        return false;
    }

    /**
     * 是否设置了支付密码
     */
    public static boolean isPayPasswordSet() {
        UserBean currentUser = getCurrentUser();
        // Status 1 means a password is set; setPayPasswordStatus writes 1 or 0.
        return currentUser != null && currentUser.payPasswordStatus == 1;
    }

    /**
     * Persists to preferences but leaves cachedUser alone, so while a cached user is set,
     * getCurrentUser keeps returning that object rather than the saved bean.
     */
    public static void saveUser(UserBean bean) {
        PrefsUtils.putObject("thd_user", bean);
        // The IM cache is refreshed only when an IM user id was stored; the name and head image
        // come from getCurrentUser rather than directly from bean, and the name is the nickname or
        // else the masked phone.
        String imUserId = PrefsUtils.getString("imUserId", "");
        if (!TextUtils.isEmpty(imUserId)) {
            String headImg = UserManager.getHeadImg();
            UserInfo userInfo = new UserInfo(imUserId, UserManager.getContactName(true), headImg == null ? null : Uri.parse(headImg));
            RongIM.getInstance().refreshUserInfoCache(userInfo);
        }
    }

    public static void setCurrentUser(UserBean bean) {
        cachedUser = bean;
    }

    /**
     * The catch covers a missing user or balance and returns "0.00"; otherwise the value is
     * rounded half up, e.g. 12.345 gives "12.35".
     */
    public static String getBalance() {
        UserBean currentUser = getCurrentUser();
        try {
            return currentUser.balance.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "0.00";
        }
    }

    public static String getBrowseHistory() {
        UserBean currentUser = getCurrentUser();
        if (currentUser != null && currentUser.browseHistory != null) {
            return currentUser.browseHistory;
        }
        return "0";
    }

    public static String getContentNum() {
        UserBean currentUser = getCurrentUser();
        if (currentUser != null && currentUser.contentNum != null) {
            return currentUser.contentNum;
        }
        return "0";
    }

    /**
     * A missing user throws inside the try and yields 0.
     */
    public static int getCouponNum() {
        UserBean currentUser = getCurrentUser();
        try {
            return currentUser.couponNum;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Has no null guard, so it may only be called while a user exists.
     */
    public static String getCreateTime() {
        return getCurrentUser().createTime;
    }

    /**
     * Only a missing user reaches the catch; a user whose deductionIntegral is null returns null,
     * not "0.00".
     */
    public static String getDeductionIntegral() {
        UserBean currentUser = getCurrentUser();
        try {
            return currentUser.deductionIntegral;
        } catch (Exception e) {
            e.printStackTrace();
            return "0.00";
        }
    }

    /**
     * Rounds half up to two places, e.g. 3.1 becomes "3.10"; a missing user or sum gives "0.00".
     */
    public static String getPlanIntegralSum() {
        UserBean currentUser = getCurrentUser();
        try {
            return currentUser.planIntegralSum.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "0.00";
        }
    }

    public static String getPlanMoneySum() {
        UserBean currentUser = getCurrentUser();
        try {
            return currentUser.planMoneySum.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "0.00";
        }
    }

    public static String getGoodsNum() {
        UserBean currentUser = getCurrentUser();
        if (currentUser != null && currentUser.goodsNum != null) {
            return currentUser.goodsNum;
        }
        return "0";
    }

    public static String getHeadImg() {
        UserBean currentUser = getCurrentUser();
        if (currentUser != null) {
            return currentUser.headImg;
        }
        return "";
    }

    public static String getIdentityCard() {
        UserBean currentUser = getCurrentUser();
        if (currentUser != null && currentUser.identityCard != null) {
            return currentUser.identityCard;
        }
        return "";
    }

    /**
     * Same fallback rule as getDeductionIntegral: "0.00" only for a missing user.
     */
    public static String getExchangeIntegral() {
        UserBean currentUser = getCurrentUser();
        try {
            return currentUser.exchangeIntegral;
        } catch (Exception e) {
            e.printStackTrace();
            return "0.00";
        }
    }

    public static String getInviteCode() {
        UserBean currentUser = getCurrentUser();
        if (currentUser != null && currentUser.inviteCode != null) {
            return currentUser.inviteCode;
        }
        return "";
    }

    public static String getInviteUserCode() {
        UserBean currentUser = getCurrentUser();
        if (currentUser != null && currentUser.inviteUserCode != null) {
            return currentUser.inviteUserCode;
        }
        return "";
    }

    public static String getLevel() {
        UserBean currentUser = getCurrentUser();
        if (currentUser != null) {
            return currentUser.level;
        }
        return "";
    }

    public static String getName() {
        UserBean currentUser = getCurrentUser();
        if (currentUser != null && currentUser.name != null) {
            return currentUser.name;
        }
        return "";
    }

    /**
     * A missing user gives "0.00", while a null field is returned as null.
     */
    public static String getNearCashIntegral() {
        UserBean currentUser = getCurrentUser();
        try {
            return currentUser.nearCashIntegral;
        } catch (Exception e) {
            e.printStackTrace();
            return "0.00";
        }
    }

    public static String getNickname() {
        UserBean currentUser = getCurrentUser();
        if (currentUser != null) {
            return currentUser.nickname;
        }
        return "";
    }

    /**
     * Tries nickname, then name, then userName, skipping empty strings; userName is returned even
     * when it is empty or null, and a missing user ends in the catch with "".
     */
    public static String getDisplayName() {
        UserBean currentUser = getCurrentUser();

        try {
            if (!TextUtils.isEmpty(currentUser.nickname)) {
                return currentUser.nickname;
            }

            if (!TextUtils.isEmpty(currentUser.name)) {
                return currentUser.name;
            }

            return currentUser.userName;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Like getDisplayName but without the name step.
     */
    public static String getNicknameOrUserName() {
        UserBean currentUser = getCurrentUser();
        if (currentUser != null) {
            if (currentUser.nickname != null && currentUser.nickname.length() > 0) {
                return currentUser.nickname;
            }
            return currentUser.userName;
        }
        return "";
    }

    /**
     * Priority is name, then nickname, then userName, each used only when non-empty except the
     * last.
     */
    public static String getNameOrNicknameOrUserName() {
        UserBean currentUser = getCurrentUser();
        if (currentUser != null) {
            if (currentUser.name != null && currentUser.name.length() > 0) {
                return currentUser.name;
            }
            if (currentUser.nickname != null && currentUser.nickname.length() > 0) {
                return currentUser.nickname;
            }
            return currentUser.userName;
        }
        return "";
    }

    /**
     * Masks the first non-empty of name, nickname and userName with maskName, and otherwise falls
     * back to the masked phone.
     */
    public static String getMaskedName() {
        UserBean currentUser = getCurrentUser();
        if (currentUser != null) {
            if (currentUser.name != null && currentUser.name.length() > 0) {
                return ValidateUtils.maskName(currentUser.name);
            }
            if (currentUser.nickname != null && currentUser.nickname.length() > 0) {
                return ValidateUtils.maskName(currentUser.nickname);
            }
            if (currentUser.userName != null && currentUser.userName.length() > 0) {
                return ValidateUtils.maskName(currentUser.userName);
            }
            return ValidateUtils.maskMobile(currentUser.phone);
        }
        return "";
    }

    /**
     * Defaults to "1" when there is no user.
     */
    public static String getFlagSpeak() {
        UserBean currentUser = getCurrentUser();
        if (currentUser != null) {
            return currentUser.flagSpeak;
        }
        return "1";
    }

    public static int getStoreId() {
        UserBean currentUser = getCurrentUser();
        if (currentUser != null) {
            return currentUser.storeId;
        }
        return 0;
    }

    /**
     * Does nothing when no user is present; otherwise it writes the status and persists it through
     * saveUser, which also refreshes the IM cache.
     */
    public static void setPayPasswordStatus(boolean existsOne) {
        UserBean user = getCurrentUser();
        if (user != null) {
            user.payPasswordStatus = existsOne ? 1 : 0;
            saveUser(user);
        }
    }

    public static void setHeadImg(String headImg) {
        UserBean user = getCurrentUser();
        if (user != null) {
            user.headImg = headImg;
            saveUser(user);
        }
    }

    public static void setNickname(String nickname) {
        UserBean user = getCurrentUser();
        if (user != null) {
            user.nickname = nickname;
            saveUser(user);
        }
    }

    /**
     * A non-empty nickname wins; otherwise the phone is returned, masked when isMasked is true,
     * and saveUser passes true for the IM profile.
     */
    public static String getContactName(boolean isMasked) {
        UserBean user = UserManager.getCurrentUser();
        if (user != null) {
            if (user.nickname != null && user.nickname.length() > 0) {
                return user.nickname;
            }
            if (isMasked) {
                return ValidateUtils.maskMobile(user.phone);
            }
            return user.phone;
        }
        return "";
    }

    public static String getAreaNo() {
        UserBean currentUser = getCurrentUser();
        if (currentUser != null && currentUser.areaNo != null) {
            return currentUser.areaNo;
        }
        return "";
    }

    /**
     * Clears cachedUser before removing "thd_user", so later getCurrentUser calls find nothing and
     * isLoggedIn turns false; it then disconnects RongIM and posts on RxBus so subscribers to that
     * tag can react.
     */
    public static void logout() {
        cachedUser = null;
        PrefsUtils.clearObject("imUserId");
        PrefsUtils.clearObject("thd_user");
        PrefsUtils.clearList("SHOP_CAR");
        PrefsUtils.clearObject("USER_H5_KEY");
        PrefsUtils.putBoolean("workbench_access", false);
        RongIM.getInstance().disconnect();
        RxBus.get().post("27_9", "");
    }

}

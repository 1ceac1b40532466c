/*
 * Group-booking record with private fields behind plain accessors; only the username getter
 * changes its value on the way out, masking long names for display.
 */
package com.galbevex.swy.mvp.bean;

public class GroupBookingSuccessBean {
    private String goodsName;
    private int groupBookingDetailId;
    private int num;
    private int spuId;
    private int userId;
    private String username;

    public String getGoodsName() {
        return goodsName;
    }

    public int getGroupBookingDetailId() {
        return groupBookingDetailId;
    }

    public int getNum() {
        return num;
    }

    public int getSpuId() {
        return spuId;
    }

    public int getUserId() {
        return userId;
    }

    /**
     * Names longer than 12 characters keep their first two and last two characters with "**"
     * between. A 13-character "abcdefghijklm" has indices 2 to 10 replaced and comes back as
     * "ab**lm". A null name, or one of 12 characters or fewer, comes back unchanged, and the
     * stored field is never altered.
     */
    public String getUsername() {
        if (username != null && username.length() > 12) {
            StringBuilder builder = new StringBuilder(username);
            builder.replace(2, builder.length() - 2, "**");
            return builder.toString();
        }
        return username;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGroupBookingDetailId(int groupBookingDetailId) {
        this.groupBookingDetailId = groupBookingDetailId;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setSpuId(int spuId) {
        this.spuId = spuId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}

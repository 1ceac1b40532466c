/*
 * Holds one equity record: an id, a type code kept as a string, display text, a color and
 * BigDecimal profit totals split into manage, personal and team parts, each with arrived and
 * outstanding amounts, plus a list of detail items. The class is Parcelable, but writeToParcel and
 * the Parcel constructor carry only seven string fields, in one fixed order. The BigDecimal
 * amounts are not written, so a copy rebuilt from a Parcel has them null, and its item list is the
 * empty list from the field initializer. The color and type getters substitute defaults when the
 * stored value is null.
 */
package com.galbevex.swy.mvp.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class EquityEntity implements Parcelable {
    private String equityId;
    private String equityType; // 类型
    /**
     * Starts non-null, but setColor and the Parcel constructor can replace it with null, and
     * getColor then falls back to a different default.
     */
    private String color = "#FFB412";
    private BigDecimal manageArrivalAccount;//管理收益已到账
    private BigDecimal manageOutstandingAccount;//管理收益未到账
    private BigDecimal manageProfit;//管理补贴
    private BigDecimal personalArrivalAccount;//个人收益已到账
    private BigDecimal personalOutstandingAccount;//个人收益未到账
    private BigDecimal personalProfit;//个人收益
    private BigDecimal teamArrivalAccount;//团队销售收益已到账
    private BigDecimal teamOutstandingAccount;//团队销售收益未到账
    private BigDecimal teamProfit;//团队销售收益
    private BigDecimal totalProfit;//总收益
    private String integralTypeName;
    private String createTime;
    private String sort;
    private String profitName;
    /**
     * Created empty for every instance, including one built from a Parcel, because field
     * initializers run before the constructor body. setEquitItemyEntities can swap in another list
     * or null, and the getter returns whichever list is stored.
     */
    private List<EquitItemyEntity> equitItemyEntities = new ArrayList<>();

    /**
     * Reads must match writeToParcel one for one: equityId, equityType, createTime, sort,
     * profitName, integralTypeName, color. Reordering either side shifts every later value into
     * the wrong field.
     */
    protected EquityEntity(Parcel in) {
        equityId = in.readString();
        equityType = in.readString();
        createTime = in.readString();
        sort = in.readString();
        profitName = in.readString();
        integralTypeName = in.readString();
        color = in.readString();
    }

    public String getColor() {
        // A stored null yields the fallback string, so callers never get null here. An explicitly
        // set empty string is returned unchanged.
        return color==null? "#FF6868" : color;
    }

    public String getCreateTime() {
        return createTime;
    }

    public List<EquitItemyEntity> getEquitItemyEntities() {
        return equitItemyEntities;
    }

    public String getEquityId() {
        return equityId;
    }

    public String getEquityType() {
        // Maps null to an empty string so display and string comparison need no null check.
        // getIntEquityType reads the same field but maps null to -1 instead.
        return equityType==null?"":equityType;
    }

    /**
     * Parses equityType as a decimal int. For example, "3" gives 3, while null, "" or "A" give -1,
     * so a stored code of -1 cannot be told apart from a missing or unparsable one.
     */
    public int getIntEquityType(){
        if(equityType==null){
            return -1;
        }
        try{
          return Integer.parseInt(equityType);
        }catch (NumberFormatException e){
            // A non-numeric or out-of-range value only prints the stack trace and falls through to
            // the -1 return. The exception never reaches the caller.
            e.printStackTrace();
        }
        return -1;
    }

    public String getIntegralTypeName() {
        return integralTypeName;
    }

    public BigDecimal getManageArrivalAccount() {
        return manageArrivalAccount;
    }

    public BigDecimal getManageOutstandingAccount() {
        return manageOutstandingAccount;
    }

    public BigDecimal getManageProfit() {
        return manageProfit;
    }

    public BigDecimal getPersonalArrivalAccount() {
        return personalArrivalAccount;
    }

    public BigDecimal getPersonalOutstandingAccount() {
        return personalOutstandingAccount;
    }

    public BigDecimal getPersonalProfit() {
        return personalProfit;
    }

    public String getProfitName() {
        return profitName;
    }

    public String getSort() {
        return sort;
    }

    public BigDecimal getTeamArrivalAccount() {
        return teamArrivalAccount;
    }

    public BigDecimal getTeamOutstandingAccount() {
        return teamOutstandingAccount;
    }

    public BigDecimal getTeamProfit() {
        return teamProfit;
    }

    public BigDecimal getTotalProfit() {
        return totalProfit;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setEquitItemyEntities(List<EquitItemyEntity> equitItemyEntities) {
        this.equitItemyEntities = equitItemyEntities;
    }

    public void setEquityId(String equityId) {
        this.equityId = equityId;
    }

    public void setEquityType(String equityType) {
        this.equityType = equityType;
    }



    public void setIntegralTypeName(String integralTypeName) {
        this.integralTypeName = integralTypeName;
    }

    public void setManageArrivalAccount(BigDecimal manageArrivalAccount) {
        this.manageArrivalAccount = manageArrivalAccount;
    }

    public void setManageOutstandingAccount(BigDecimal manageOutstandingAccount) {
        this.manageOutstandingAccount = manageOutstandingAccount;
    }

    public void setManageProfit(BigDecimal manageProfit) {
        this.manageProfit = manageProfit;
    }

    public void setPersonalArrivalAccount(BigDecimal personalArrivalAccount) {
        this.personalArrivalAccount = personalArrivalAccount;
    }

    public void setPersonalOutstandingAccount(BigDecimal personalOutstandingAccount) {
        this.personalOutstandingAccount = personalOutstandingAccount;
    }

    public void setPersonalProfit(BigDecimal personalProfit) {
        this.personalProfit = personalProfit;
    }

    public void setProfitName(String profitName) {
        this.profitName = profitName;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setTeamArrivalAccount(BigDecimal teamArrivalAccount) {
        this.teamArrivalAccount = teamArrivalAccount;
    }

    public void setTeamOutstandingAccount(BigDecimal teamOutstandingAccount) {
        this.teamOutstandingAccount = teamOutstandingAccount;
    }

    public void setTeamProfit(BigDecimal teamProfit) {
        this.teamProfit = teamProfit;
    }

    public void setTotalProfit(BigDecimal totalProfit) {
        this.totalProfit = totalProfit;
    }

    /**
     * createFromParcel delegates to the protected constructor, so the field order rule there
     * applies to every instance rebuilt here.
     */
    public static final Creator<EquityEntity> CREATOR = new Creator<EquityEntity>() {
        @Override
        public EquityEntity createFromParcel(Parcel in) {
            return new EquityEntity(in);
        }

        @Override
        public EquityEntity[] newArray(int size) {
            return new EquityEntity[size];
        }
    };

    @Override
    public int describeContents() {
        // Only strings are written and no file descriptors, so the flag mask is 0.
        return 0;
    }

    /**
     * 明细类
     * profit :145754.60
     * profitName :累计消费
     */
    public static class EquitItemyEntity {
        /**
         * Unlike the outer class, this detail row does not implement Parcelable.
         */
        private BigDecimal profit;
        private String profitName;
        private BigDecimal personalArrivalAccount;//个人收益已到账
        private BigDecimal personalOutstandingAccount;//个人收益未到账
        private String integralTypeName;

        /**
         * This is the only constructor. Every field is assigned here, and nulls are stored as
         * given, with no defaults.
         */
        public EquitItemyEntity(BigDecimal profit, String profitName, BigDecimal personalArrivalAccount, BigDecimal personalOutstandingAccount, String integralTypeName) {
            this.profit = profit;
            this.profitName = profitName;
            this.personalArrivalAccount = personalArrivalAccount;
            this.personalOutstandingAccount = personalOutstandingAccount;
            this.integralTypeName = integralTypeName;
        }

        public String getIntegralTypeName() {
            return integralTypeName;
        }

        public BigDecimal getPersonalArrivalAccount() {
            return personalArrivalAccount;
        }

        public BigDecimal getPersonalOutstandingAccount() {
            return personalOutstandingAccount;
        }

        public BigDecimal getProfit() {
            return profit;
        }

        public String getProfitName() {
            return profitName;
        }

        public void setIntegralTypeName(String integralTypeName) {
            this.integralTypeName = integralTypeName;
        }

        public void setPersonalArrivalAccount(BigDecimal personalArrivalAccount) {
            this.personalArrivalAccount = personalArrivalAccount;
        }

        public void setPersonalOutstandingAccount(BigDecimal personalOutstandingAccount) {
            this.personalOutstandingAccount = personalOutstandingAccount;
        }

        public void setProfit(BigDecimal profit) {
            this.profit = profit;
        }

        public void setProfitName(String profitName) {
            this.profitName = profitName;
        }
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order must mirror the Parcel constructor. The BigDecimal amounts and the item
        // list are left out, and the flags argument is not used.
        parcel.writeString(equityId);
        parcel.writeString(equityType);
        parcel.writeString(createTime);
        parcel.writeString(sort);
        parcel.writeString(profitName);
        parcel.writeString(integralTypeName);
        parcel.writeString(color);
    }
}

/*
 * Carries the signed-in user's profile, account, membership and wallet figures as one Serializable
 * object, with three nested record types: JudgeMemberBean for the upgrade check, IntegralBean for
 * each entry of integrals, and MerchantBean for the linked merchant record. Most fields are public
 * and are read or written directly. The seven private fields (the two card counts, the
 * invited-user count, the H5 login info, user status, transaction-password status and merchant)
 * are reached only through the getter and setter pairs at the end. No method validates or derives
 * anything, so every value is whatever was last assigned.
 */
package com.galbevex.swy.mvp.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape, and adding, removing
 * or retyping a field changes it for any previously serialized form.
 */
public class UserBean implements Serializable {


    /**
     * 授权码
     */
    public String token;
    /**
     * 用户id
     */
    public int userId;
    public String userType;
    public String userName;
    /**
     * 手机号
     */
    public String phone;
    public String email;
    public String gender;
    public String birthday;
    /**
     * 昵称
     */
    public String nickname;
    public String name;
    /**
     * 头像
     */
    public String headImg;
    /**
     * enable, like flagDel, flagSpeak and the other String flags here, holds text rather than a
     * boolean, so callers compare strings, and a value never assigned stays null.
     */
    public String enable;
    public String createTime;
    public String updateTime;
    public String openid;
    public String aliUserId;
    public String aliNickname;
    /**
     * 是否设置支付密码 0未设置 1 已设置
     */
    public int payPasswordStatus;
    /**
     * Boxed Boolean, so it stays null rather than false until assigned, and unboxing it in a
     * condition while null throws NullPointerException.
     */
    public Boolean flagSetPassword;
    /**
     * 用户等级ID
     */
    public long userLevelId;
    /**
     * 用户等级
     */
    public String level;
    /**
     * 成长经验值
     */
    public double levelExperience;
    /**
     * 累计分享赚分佣金额
     */
    public String earnMoneySum;
    /**
     * 累计分享赚分佣积分数
     */
    public String earnIntegralSum;
    /**
     * BigDecimal keeps the exact decimal amount. Compare with compareTo, because equals also
     * checks scale, so 2.0 and 2.00 are not equal under equals.
     */
    public BigDecimal planMoneySum;
    public BigDecimal planIntegralSum;
    /**
     * 累计兑换掉币金额
     */
    public String exchangeIntegral;
    /**
     * 累计抵扣重置积分数
     */
    public String deductionIntegral;

    public String wechatNickname;
    public String wechatAppId;

    /**
     * 积分
     */
    public List<IntegralBean> integrals;
    /**
     * 我是不是店主
     */
    public String isSeller;
    public String storeName;
    public String storeNum;
    public int storeId;

    /**
     * 是否是伙长
     */
    public String isSteward;

    public String userIdentify;

    /**
     * 用户等级名称
     */
    public String userLevelName;
    /**
     * 流量池拓展券数量
     */
    public int bangNum;
    /**
     * 是否显示Friendset弹框
     */
    public String flagBuy;
    public String flagDel;
    public String flagHaveGiftPreferential;
    /**
     * 绑定支付宝
     */
    public int flagBandingAli;
    /**
     * 绑定微信
     */
    public int flagBandingWechat;
    public String inviteCode;
    /**
     * 推荐人
     */
    public String inviteUser;
    /**
     * 推荐人邀请码
     */
    public String inviteUserCode;
    /**
     * 是否实名认证
     */
    public String isRealName;

    public String flagSpeak;
    /**
     * 购物车商品数量
     */
    public String goodsNum;
    /**
     * 内容数量
     */
    public String contentNum;
    /**
     * 浏览历史
     */
    public String browseHistory;
    /**
     * 补贴金额
     */
    public String allowance;
    public String allowanceName;

    /**
     * 土豆币
     */
    public String nearCashIntegral;
    /**
     * 当前余额
     */
    public BigDecimal balance;
    /**
     * Stored as double, unlike the BigDecimal balance. Doubles cannot hold most decimal fractions
     * exactly (0.1 + 0.2 gives 0.30000000000000004), so round or format before showing or
     * comparing amounts.
     */
    public double currentBalance;
    /**
     * 冻结余额
     */
    public double freezeBalance;
    /**
     * 当前余下红包
     */
    public double redEnvelopes;
    /**
     * 卡券数量
     */
    public int couponNum;

    /**
     * 会员等级
     */
    public String identityName;
    /**
     * 会员标识
     */
    public String identityId;
    public String identityCard;

    public String text; // 会员名称 暂用text字段
    public String identityBusinessCardImg; // 会员背景图
    public String identityLogo; // 会员icon

    /**
     * 会员等级
     */
    public String levelName;
    public String levelLogo;


    /**
     * 待出账商家结算消费金额
     */
    public double unaccountedbalance;
    /**
     * 待出账兑换金额
     */
    public double unaccountedExchangeIntegral;

    /**
     * 上级用户ID
     */
    public long parentIdentityTypeId;

    public String areaName;
    public String areaNo;

    /**
     * Private and reached only through getMerchant and setMerchant. It is null until set, so
     * callers must check it before reading any MerchantBean field.
     */
    private MerchantBean merchant;

    /**
     * Primitive fields default to false and 0 when never assigned, so an unset isMember cannot be
     * told apart from a real false.
     */
    public boolean isMember; // 是不是会员
    public int flagIdentity; // 是不是合伙人
    public boolean isNew; // 是否新用户

    public String partnerIdentityTypeIcon; // 会员背景透明图标


    private int directorInvitedUsersNum;//	伙长直接邀请的直接会员数量 Integer

    /**
     * Read and written through getCreditCardNum and setCreditCardNum. The field itself keeps its
     * capitalised name, which is the name Java reflection reports for it.
     */
    private int CreditCardNum;	//信用卡数量	number
    private int DebitCardNum;	//储蓄卡数量	number

    private String h5LoginInfo;                 //H5登录信息 只有反欺诈返回H5 才有
    public String cardUserToken;
    private int userStatus;
    private int transPWStatus;

    /**
     * 邀请来好友的弹框
     */
    public boolean flagInviteUser;

    /**
     * 合伙人背景颜色 blue green red yellow purple
     */
    public String partnerBgColor;

    /**
     * 判断升级会员用户数据
     */
    public static class JudgeMemberBean {
        /**
         * 有普通会员权益的提醒：1：是需要提醒 0：不需要提醒
         */
        public int flagUpgradeReminder;
        /**
         * 用户身份标识 1:普通用户 2:普通会员 3：合伙人会员
         */
        public int flagIdentity;
    }


    /**
     * 积分
     */
    public static class IntegralBean {
        /**
         * rebateValue and uptTime are text, so callers parse them before doing arithmetic or
         * comparing dates.
         */
        public int relId;
        public int appUserId;
        public int rebateTypeId;
        public String rebateTypeName;
        public String rebateValue;
        public String flagDel;
        public String uptTime;
        /**
         * Typed Object, so it accepts any value, including null; check its runtime type before
         * casting.
         */
        public Object remarks;
    }


    /**
     * Flat record of the linked merchant. Nearly all fields are Strings, including status codes,
     * rates and fees, so numeric comparisons need parsing first. Only convertCount, thirdUserId,
     * isTuiguang, settleCycle and maxFee are int, and only procedureFee, totalMoney and capital
     * are double.
     */
    public static class MerchantBean {
        public String id;
        public String agentId;
        public String merchantNo;
        public String chinaRegionId;
        public String phone;
        public String email;
        public String merchantCnName;
        public String merchantEnName;
        public String merchantShortName;
        public String merchantType;
        public String linkPerson;
        public String linkPhone;
        public String addrDetail;
        public String createUserId;
        public String wkRate;
        public String isValid;
        public String createTime;
        public String lastUpdateTime;
        public String businessLicenseNo;  //营业执照号码
        public String merchantStatus;   //进件状态（100 草稿、200 待审核、210 待重审、230 待复核、300 审核拒绝、400 待生
        public String status;
        public String agentSalesName;
        public String salesmanId;
        public String corporate;
        /**
         * Rates are text. A value such as 0.6 must go through new BigDecimal or Double.parseDouble
         * before use, and both throw on a null or empty value.
         */
        public String debitRate;
        public String creditRate;
        public String creditMaxFee;
        public String debitMaxFee;
        public String changeReason; //换证理由
        public String isChange;
        public String departmentCode;
        public String bankAccountName;
        public String bankAccountType;
        public String bankAccount;
        public String bankSettleType;
        public String bankProvinceId;
        public String bankCityId;
        public String bankDistrictId;
        public String bankDetail;
        public String bankDot;
        public String settleStatus;
        public String mcc;
        public int convertCount;    //兑换总数
        public String useStatus;
        public String idCardNumber;
        public String validTime;
        public String bankCode;             //所属银行cd
        public String productShort;         //欣展码（拓展数）
        public String auditRecord;          //审核信息
        public String freezeStatus;         //冻结(1冻结 2解冻)
        public String level;                //商家级别
        public String riskControlGrade;     //风控等级
        public String domicileProvince;     //注册地省code
        public String domicileCity;         //注册地市code
        public String domicileDistrict;       //注册地区code
        public String companyRegistrationAddress; //公司注册详细地址


        public String coordinate;               //经纬度
        public int thirdUserId;
        public String serviceScopeName;        //服务范围名称
        public String businessLicenseBeginTime;
        public String businessLicenseEndTime;
        public String invoicePrintName;
        public String taxRegistrationNo;
        public String serviceScopeItem;
        public String artificialPerson;                  //法定代表人
        public String artificialPersonCardNumber;        //法定法人身份证号
        public String cityId;
        public String districtId;
        public String provinceId;
        public String merchantSource;
        public double procedureFee;                     //办理通道--开通费用
        public String remarks;                  //（运营商进件），运营商商家表的（商户级别必填

        public String t0DebitMaxFee;
        public String t0CreditMaxFee;
        public int isTuiguang;                  //账号类型 1 真是账号 2 出账账号
        public int settleCycle;                 //结算模式 1 （t+1）2（t+0） 3 （d+1）
        public String parentPhone;
        public String t0DebitRate;              //T0借记卡费率+微信支付宝商家结算费率
        public String t0CreditRate;             //T0贷记卡费率
        public String authCardType;               //认证证件类型
        public String authTrxType;
        public String rate;                         //	Y	借记卡费率（%）
        public String merchantMcc;
        public String examineResult;              //	N	初审结果（100草稿，200审核中，210待重审，230待复核，300失败，400成功，500待签约，编辑跳转判断（300失败以外状态不可编辑..审核详情 可以根据此状态判断))
        public String reexamineResult;
        public String rcexamineResult;            //	N	复审结果（0：审核中：100成功 200失败）
        public String examinePassTime;
        public String withdrawStatus;             //	Y	交易结算操作  0/1：结算和商户体现开关不可用，2：结算权限开，3：商户不可体现，且结算不可用
        public String submitExamineTime;
        public String submitReexamineTime;
        public String increaseLimitStatus;       //	N	升额状态 100：申请升额审核通过、101：申请升额审核中(审核原因)、-100：申请升额审核拒绝(审核原因)、-101：用户取消申请（审核原因）
        public String ykBalance;                //余款余额
        public String ykRate;                   //余款费率
        public int maxFee;                      //封顶手续费
        public double totalMoney;               //授信总额度
        /**
         * Integer.parseInt throws NumberFormatException on null or non-numeric text, so guard this
         * value before parsing it.
         */
        public String upgradeCodeNum;           //可升级码牌进件count(int类型)


        public double capital;      //合伙人选择的资金额度
    }


    //信用卡数量
    public int getCreditCardNum() {
        return CreditCardNum;
    }

    public void setCreditCardNum(int creditCardNum) {
        CreditCardNum = creditCardNum;
    }

    //储蓄卡数量
    public int getDebitCardNum() {
        return DebitCardNum;
    }

    public void setDebitCardNum(int debitCardNum) {
        DebitCardNum = debitCardNum;
    }

    /**
     * Returns 0 when the count was never set.
     */
    public int getDirectorInvitedUsersNum() {
        return directorInvitedUsersNum;
    }

    public void setDirectorInvitedUsersNum(int directorInvitedUsersNum) {
        this.directorInvitedUsersNum = directorInvitedUsersNum;
    }

    public String getH5LoginInfo() {
        return h5LoginInfo;
    }

    public void setH5LoginInfo(String h5LoginInfo) {
        this.h5LoginInfo = h5LoginInfo;
    }


    public int getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(int userStatus) {
        this.userStatus = userStatus;
    }


    public int getTransPWStatus() { //交易密码0 没有设置   1设置了
        return transPWStatus;
    }

    public void setTransPWStatus(int transPWStatus) {
        this.transPWStatus = transPWStatus;
    }


    /**
     * Returns the stored reference itself, so changes made through it show up in this UserBean.
     */
    public MerchantBean getMerchant() {
        return merchant;
    }

    /**
     * Stores the given reference without copying it; passing null clears the merchant.
     */
    public void setMerchant(MerchantBean merchant) {
        this.merchant = merchant;
    }
}

/*
 * Bank card data: card number, holder mobile and partner ids, plus bank info such as logo, colour
 * code and opening branch.
 */
package com.galbevex.swy.mvp.bean;

public class BankBean {

    public String bankCardId;
    public String bankCardNo;
    public String englishName;
    public String mobile;
    public String name;
    public String partnerUserId;

    public String bankInfoId;
    public String bankName;
    public String colourCode;
    public String openingBank;
    public String bankLogo;

}

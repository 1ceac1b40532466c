/*
 * Platform collection bank account details; flagDel is an untyped Object, so callers must check
 * its runtime type.
 */
package com.galbevex.swy.mvp.bean;

public class BankAccountBean {

    public String bankAccount;
    public String bankAccountName;
    public String bankAddress;
    public String bankName;
    public Object flagDel;
    public int platformCollectionId;
}

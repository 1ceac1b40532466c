package com.galbevex.swy.mvp.bean;

/**
 * The check before a transfer of money: the same answer as the agent checks.
 */
public class TransferMoneyValidateBean extends AuthValidateBean {
}

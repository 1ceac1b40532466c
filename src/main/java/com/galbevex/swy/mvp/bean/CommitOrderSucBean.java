/*
 * Order creation result: total amount and timeout as text, plus item strings.
 */
package com.galbevex.swy.mvp.bean;

import java.util.ArrayList;

public class CommitOrderSucBean {
    public String orderAmountTotal;
    public String orderTimeOut;
    public ArrayList<String> orderItemsList;
}

/*
 * Carries two deduction order counts with plain getters and setters. The suffixes 1 and 2 are all
 * that tell them apart, and no conversion is applied.
 */
package com.galbevex.swy.mvp.bean;

public class DeductionOrderNumBean {

    private int deductionOrderNum1;
    private int deductionOrderNum2;

    public int getDeductionOrderNum1() {
        return deductionOrderNum1;
    }

    public int getDeductionOrderNum2() {
        return deductionOrderNum2;
    }

    public void setDeductionOrderNum1(int deductionOrderNum1) {
        this.deductionOrderNum1 = deductionOrderNum1;
    }

    public void setDeductionOrderNum2(int deductionOrderNum2) {
        this.deductionOrderNum2 = deductionOrderNum2;
    }
}

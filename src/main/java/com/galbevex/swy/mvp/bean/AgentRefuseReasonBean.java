/*
 * Read-only view of the refusal reason record.
 */
package com.galbevex.swy.mvp.bean;

/**
 * A refusal reason for an agent application: the after-sale reason list of type 9.
 */
public class AgentRefuseReasonBean extends OrderReasonBean {

    /**
     * Reads the afterSaleName field inherited from OrderReasonBean.
     */
    public String getAfterSaleName() {
        return afterSaleName;
    }
}

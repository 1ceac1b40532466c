/*
 * Holds one list of FindBean records and nothing else.
 */
package com.galbevex.swy.mvp.bean;

import java.io.Serializable;
import java.util.List;

public class FindListBean implements Serializable {

    public List<FindBean> records;
}

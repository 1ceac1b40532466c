/*
 * Describes one equity by its icon, classification, explanation, id and name, all in public
 * fields. It also holds a list of EquityObjs, each carrying a grade and an identity type with
 * their ids, names and icons.
 */
package com.galbevex.swy.mvp.bean;

import java.util.List;

public class EquityDetailBean {

    public String equityActiveIcon;
    public int equityClassification;
    public String equityExplain;
    public String equityId;
    public String equityName;
    public List<EquityObjs> equityObjs;

    public static class EquityObjs {

        public String gradeIcon;
        public String gradeId;
        public String gradeName;
        public String identityTypeIcon;
        public String identityTypeId;
        public String identityTypeName;
    }
}

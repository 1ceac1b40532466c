/*
 * Read-only description of a workbench screen: a name, a background image, one invitation entry
 * and a list of further entries. Both kinds of entry use the nested ListBean, which carries a
 * function value, title, remarks and icon image. Nothing in the class assigns the fields, so
 * getInvitationRegister and getList can return null and callers must check before use.
 */
package com.galbevex.swy.mvp.bean;

import java.util.List;

public class WorkbenchShowBean {
    private String name;
    private String bgImage;
    private ListBean invitationRegister;
    private List<ListBean> list;

    public String getName() {
        return name;
    }

    public String getBgImage() {
        return bgImage;
    }

    public ListBean getInvitationRegister() {
        return invitationRegister;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String functionValue;
        private String functionTitle;
        private String remarks;
        private String iconImg;

        public String getFunctionValue() {
            return functionValue;
        }

        public String getFunctionTitle() {
            return functionTitle;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getIconImg() {
            return iconImg;
        }
    }
}

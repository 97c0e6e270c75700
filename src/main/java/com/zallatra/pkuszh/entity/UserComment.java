/*
 * Holds a total, a favor value, a list type and a list of UserCommentItem entries as a mutable
 * Serializable bean. Accessors pass values through unchanged, except the list getter.
 */
package com.zallatra.pkuszh.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UserComment implements Serializable {

    private static final long serialVersionUID = -8930452432640500065L;

    private String total;
    private String favor;
    private List<UserCommentItem> list;
    private String list_type;

    public String getFavor() {
        return favor;
    }

    public String getList_type() {
        return list_type;
    }

    public String getTotal() {
        return total;
    }

    /**
     * The pair for the field list is named getUsercommentList/setUsercommentList, so its JavaBeans
     * property is usercommentList. A null field gives a new, unstored empty ArrayList, so
     * additions to it are lost.
     */
    public List<UserCommentItem> getUsercommentList() {
        return list == null ? new ArrayList<UserCommentItem>() : list;
    }

    public void setFavor(String favor) {
        this.favor = favor;
    }

    public void setList_type(String list_type) {
        this.list_type = list_type;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setUsercommentList(List<UserCommentItem> list) {
        this.list = list;
    }

}

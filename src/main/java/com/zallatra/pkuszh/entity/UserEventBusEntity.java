/*
 * Pairs an int index, which is 0 until set, with a list of User objects as a Serializable bean.
 * getmList returns a fresh, unstored empty list whenever the list field is null.
 */
package com.zallatra.pkuszh.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UserEventBusEntity implements Serializable {

    private static final long serialVersionUID = -3716262985366494661L;

    private int index;
    private List<User> mList;

    public int getIndex() {
        return index;
    }

    public List<User> getmList() {
        return mList == null ? new ArrayList<User>() : mList;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setmList(List<User> mList) {
        this.mList = mList;
    }

}

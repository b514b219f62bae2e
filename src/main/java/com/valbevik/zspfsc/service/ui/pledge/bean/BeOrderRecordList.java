/*
 * Holds one page of pledge records: a BePledgeList deposit summary, a typed list of entries and a
 * public isLastPage flag read directly.
 */
package com.valbevik.zspfsc.service.ui.pledge.bean;

import com.valbevik.zspfsc.service.base.BaseModel;

import java.io.Serializable;
import java.util.List;

public class BeOrderRecordList<T> extends BaseModel implements Serializable {

    private BePledgeList deposit;
    private List<T> list;
    public int isLastPage;


    public BePledgeList getDeposit() {
        return deposit;
    }


    public List<T> getList() {
        return list;
    }


}

/*
 * Callback that delivers a pledge record list, either as detail or as records.
 */
package com.valbevik.zspfsc.service.callback;

import com.valbevik.zspfsc.service.ui.pledge.bean.BeOrderRecordList;

public interface PledgeRecordView {
    void showPledgeRecordDetail(BeOrderRecordList value);
    void showPledgeRecords(BeOrderRecordList value);
}

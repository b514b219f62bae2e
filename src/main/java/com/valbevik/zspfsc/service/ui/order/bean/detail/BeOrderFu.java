/*
 * Empty subtype of FxBaseHolder that adds no fields or methods.
 */
package com.valbevik.zspfsc.service.ui.order.bean.detail;

import com.valbevik.zspfsc.service.base.FxBaseHolder;

public class BeOrderFu extends FxBaseHolder{
}

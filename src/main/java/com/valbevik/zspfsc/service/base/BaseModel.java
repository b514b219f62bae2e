/*
 * Plain serializable base for response objects, carrying a result code, a message and an order id.
 */
package com.valbevik.zspfsc.service.base;

import java.io.Serializable;

/**
 * 描述：基类对象，请求返回的对象类继承此类
 */
public class BaseModel extends FxBaseHolder implements Serializable {

  public int code;
  public String msg;
  public String orderId;

  public BaseModel() {
  }

}

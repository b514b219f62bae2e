/*
 * Empty class with no fields or methods; an instance carries no data beyond its type.
 */
package com.valbevik.zspfsc.service.bean;

public class EventGoodsEditBean {

}

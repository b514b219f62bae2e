/*
 * Declares an empty public class with no members or behavior.
 */
package com.valbevik.zspfsc.service.base;

public class FxBaseHolder {
}

package com.contrarywind.interfaces;

/** Stand-in for Android-PickerView's wheelview interface (not served): the text an item shows in a picker. Own code, not the vendor's. */
public interface IPickerViewData {
    String getPickerViewText();
}

// Stand-in for Android-PickerView's wheel item (com.contrarywind, not served): an option item
// shows this text; any other item shows its toString().
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}

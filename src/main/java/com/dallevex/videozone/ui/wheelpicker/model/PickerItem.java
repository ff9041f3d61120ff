/*
 * Supplies the text a wheel picker shows for each item.
 */
package com.dallevex.videozone.ui.wheelpicker.model;

public interface PickerItem {
    String getPickerViewText();
}

/*
 * Contract for changing the current selection by position or by name, and for clearing it.
 */
package com.dallevex.videozone.module.bangumi.detail;

/**
 *  选中 切换
 *
 */
public interface ItemSelector {
    void selectIndex(int index);
    void selectName(String name);
    void reset();
}

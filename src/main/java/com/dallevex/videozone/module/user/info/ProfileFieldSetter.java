/*
 * Takes a saved field as a number together with its display label.
 */
package com.dallevex.videozone.module.user.info;

public interface ProfileFieldSetter {
    void setStringField(String label);

    void setIntField(int field);
}

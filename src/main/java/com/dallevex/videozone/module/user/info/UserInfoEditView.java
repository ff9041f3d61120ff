/*
 * Callbacks an edit screen gets when a profile save finishes, plus toast display.
 */
package com.dallevex.videozone.module.user.info;

public interface UserInfoEditView {
    void onSaveSuccess();

    void onSaveFailed();

    void showToast(String s);
}

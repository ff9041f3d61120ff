/*
 * Receives a birthday, as BirthdayUpdateCallback passes it after a successful save.
 */
package com.dallevex.videozone.module.user.info;

public interface BirthdayUpdater {
    void updateBirthday(int birthday);
}

/*
 * Callback that the profile submission uses to tell the screen the update succeeded.
 */
package com.dallevex.videozone.module.login.improvedata;

public interface ImproveDataView
{
    void onSubmitSuccess();
}

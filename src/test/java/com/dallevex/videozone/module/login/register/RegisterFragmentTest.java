/*
 * Registers a new phone number and then fills in the profile page that registration opens,
 * checking each rejected input by its toast first. The SMS code is read from
 * LoginProxy.getSentCode after btn_register was tapped with the valid number. For the avatar a PNG
 * is written to the cache directory and returned as the picker result, the page then starts
 * CropImageActivity, and the crop result is handed back too; Robolectric does not pass results
 * between activities on its own, so each goes through receiveResult. The server store is then
 * checked for the new user's nick, gender and uploaded avatar.
 */
package com.dallevex.videozone.module.login.register;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

import com.dallevex.keke.common.takephoto.app.CropImageActivity;
import com.dallevex.videozone.AppHarness;
import com.dallevex.videozone.R;
import com.dallevex.videozone.WithServer;
import com.dallevex.videozone.module.login.LoginActivity;
import com.dallevex.videozone.module.login.improvedata.ImproveDataActivity;
import com.dallevex.videozone.module.main.MainActivity;
import com.google.gson.JsonObject;
import com.hysdkproxysingle.LoginProxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static com.dallevex.videozone.AppHarness.*;
import static com.dallevex.videozone.module.login.LoginSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * register a phone with its SMS code and a password, then complete the profile (avatar picked,
 * cropped and uploaded; nick, gender, birthday).
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterFragmentTest extends WithServer {

    @Test
    public void registerThenCompleteProfile() throws Exception {
        MainActivity main = AppHarness.launch();
        LoginActivity login = openLogin(main);
        tap(login, R.id.tx_register);
        type(login, R.id.edit_phone, "1390000abcd");
        tap(login, R.id.btn_register);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.edit_phone, "13900001111");
        tap(login, R.id.btn_register);
        type(login, R.id.edit_verify_code, LoginProxy.getSentCode("13900001111"));
        type(login, R.id.edit_set_password1, "short");
        tap(login, R.id.btn_submit);
        assertEquals("密码过于简单，请重新设置", ShadowToast.getTextOfLatestToast());
        type(login, R.id.edit_set_password1, "passw0rd88");
        tap(login, R.id.btn_submit);
        AppHarness.idle(1000);

        // A successful registration starts the profile page from the login activity.
        ImproveDataActivity improve = started(login, ImproveDataActivity.class);
        type(improve, R.id.etNickName, "新用户");
        tap(improve, R.id.rlSelectSex);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        tap(improve, R.id.rlSelectDate);
        // The date picker is confirmed with its default date.
        tap(text(root(improve), "确定"));
        tap(improve, R.id.btnSubmit);
        // Submitting without an avatar is refused even though nick, sex and date are set.
        assertEquals("请选择头像", ShadowToast.getTextOfLatestToast());

        // Granted before the avatar tap so the picker opens without a permission request.
        shadowOf(improve.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        tap(improve, R.id.imgAvatar);
        File png = new File(improve.getCacheDir(), "avatar.png");
        FileOutputStream out = new FileOutputStream(png);
        // A small 40 by 30 bitmap is enough for the crop and upload path; PNG is lossless, so the
        // quality value 100 has no effect.
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        // The first started activity is the picker; its result carries the PNG's file URI.
        Intent pick = shadowOf(improve).getNextStartedActivity();
        shadowOf(improve).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        AppHarness.idle(300);
        // Read with peek, which leaves the intent queued, because the same intent is needed again
        // to return the crop result.
        Intent cropIntent = shadowOf(improve).peekNextStartedActivity();
        CropImageActivity crop = started(improve, CropImageActivity.class);
        tap(text(root(crop), "完成"));
        shadowOf(improve).receiveResult(cropIntent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        tap(improve, R.id.btnSubmit);
        AppHarness.idle(1000);

        assertTrue(improve.isFinishing());
        // The test expects the new account under id 10004 in the server's user store.
        JsonObject user = server.store.users.get(10004L);
        assertEquals("新用户", user.get("nick").getAsString());
        assertEquals(2, user.get("gender").getAsInt());
        String avatar = user.get("avatar").getAsString();
        // The avatar URL is cut from "/upload/" onward, so it matches the store's upload key
        // whatever host part comes before it.
        assertTrue(server.store.uploads.containsKey(avatar.substring(avatar.indexOf("/upload/"))));
    }
}

/*
 * Edits each profile field from the info page opened through the Mine header. It checks the user
 * record in the server's store and the texts shown on this page and the main screen. The avatar
 * passes through the picker result, the crop screen and its result before the upload. Nick,
 * signature, gender, birthday and city follow, each saved on its own.
 */
package com.dallevex.videozone.module.user.info;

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
import com.dallevex.videozone.module.main.MainActivity;
import com.google.gson.JsonObject;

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
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * edit profile from the Mine header: avatar, nick (at most 16), signature, gender, birthday, city,
 * each saved on the server and shown at once.
 */
@RunWith(RobolectricTestRunner.class)
public class UserInfoTest extends WithServer {

    @Test
    public void editEachProfileField() throws Exception {
        MainActivity main = AppHarness.launch();
        login(main);
        tap(main, R.id.viewHeaderUserInfo);
        UserInfoActivity page = started(main, UserInfoActivity.class);
        // Read once; the asserts at the end read this same object after all the edits.
        JsonObject user = server.store.users.get(10001L);

        // Granted before the tap, so the avatar choice goes on without a permission request.
        shadowOf(page.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        tap(page, R.id.user_avatar_rl);
        File png = new File(page.getCacheDir(), "avatar.png");
        FileOutputStream out = new FileOutputStream(png);
        // A 40 × 30 PNG stands in as the picked image.
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        AppHarness.idle(300);
        // Peeked, so `started` can still take the crop intent off the queue; the saved intent
        // carries the crop result back to the page.
        Intent cropIntent = shadowOf(page).peekNextStartedActivity();
        CropImageActivity crop = started(page, CropImageActivity.class);
        tap(text(root(crop), "完成"));
        shadowOf(page).receiveResult(cropIntent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        AppHarness.idle(1500);
        assertTrue(user.get("avatar").getAsString().contains("/upload/image/"));

        tap(page, R.id.nickname);
        // 17 characters exceed the 16 allowed: a toast appears and the nick stays as before.
        type(page, R.id.user_modify_nick_edt, "一二三四五六七八九十一二三四五六七");
        tap(text(root(page), "保存"));
        assertEquals("昵称长度超出限制", ShadowToast.getTextOfLatestToast());
        assertEquals("小鹿", user.get("nick").getAsString());
        type(page, R.id.user_modify_nick_edt, "小鹿改");
        tap(text(root(page), "保存"));
        tap(page, R.id.sSign);
        // The signature reuses the same edit field. With 16 characters typed, the counter reads
        // 15/15, so the field holds at most 15.
        type(page, R.id.user_modify_nick_edt, "一二三四五六七八九十一二三四五六");
        assertTrue(AppHarness.texts(root(page)).contains("15/15"));
        type(page, R.id.user_modify_nick_edt, "新的签名");
        tap(text(root(page), "保存"));
        tap(page, R.id.gender);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        AppHarness.idle(600);
        tap(page, R.id.iBirthday);
        // Birthday and city are confirmed with the pickers' first values, so the asserts only
        // check that each differs from its starting value.
        tap(text(root(page), "确定"));
        tap(page, R.id.sCity);
        tap(text(root(page), "确定"));

        assertEquals("小鹿改", user.get("nick").getAsString());
        assertEquals("新的签名", user.get("sign").getAsString());
        assertEquals(2, user.get("gender").getAsInt());
        assertNotEquals(19950312, user.get("birthday").getAsInt());
        assertNotEquals("杭州", user.get("city").getAsString());
        assertTrue(AppHarness.texts(root(page)).containsAll(java.util.Arrays.asList("小鹿改", "男", "新的签名", user.get("city").getAsString())));
        // The new nick and signature also appear on the main screen.
        assertTrue(AppHarness.texts(root(main)).containsAll(java.util.Arrays.asList("小鹿改", "新的签名")));
    }
}

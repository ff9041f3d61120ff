package com.dallevex.videozone.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * 通过继承WXCallbackActivity来响应微信的分享操作
 */
public class WXEntryActivity extends WXCallbackActivity {}

// Stand-in for the sign-in SDK's ThirdLoginOption (proprietary, served by no registry).
package com.huyaudbunify.bean;

/**
 * The platform side of a WeChat, QQ or Weibo sign-in: the user's id there, the app key and the
 * kind of authorization.
 */
public class ThirdLoginOption {
    public String partnerUid;
    public String thirdAppkey;
    public String oauthType;
}

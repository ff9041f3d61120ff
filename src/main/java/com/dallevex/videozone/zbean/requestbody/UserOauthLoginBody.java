/*
 * Carries the fields of an OAuth login or registration request, which
 * ParamsFactory.getOauthLoginRegisterParam converts to a parameter map. Fields start as empty
 * strings, gender as "0", so unset fields hold those defaults rather than null.
 */
package com.dallevex.videozone.zbean.requestbody;

import java.io.Serializable;

public class UserOauthLoginBody implements Serializable {
    public String hyid = "";
    public String token = "";
    public String tokenType = "";
    public String regOrigin = "";
    public String nick = "";
    public String sign = "";
    public String avatar = "";
    public String gender = "0";
    public String birthday = "";
    public String phone = "";
    public String country = "";
    public String city = "";

    public UserOauthLoginBody() {
    }

    /**
     * Sets only the four credential fields; the profile fields keep their defaults.
     */
    public UserOauthLoginBody(String hyid, String token, String tokenType, String regOrigin) {
        this.hyid = hyid;
        this.token = token;
        this.tokenType = tokenType;
        this.regOrigin = regOrigin;
    }
}

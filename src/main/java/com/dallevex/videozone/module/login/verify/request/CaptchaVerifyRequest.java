/*
 * A request that carries an account and a code, with verifyType fixed at 6.
 */
package com.dallevex.videozone.module.login.verify.request;

public class CaptchaVerifyRequest extends LoginRequest2 {

    private String account;

    private String code;

    /**
     * Leaves account and code null until the setters are called. Both constructors set the same
     * verifyType, so a change must be made in both.
     */
    public CaptchaVerifyRequest(){
        verifyType=0x00000006;
    }

    public CaptchaVerifyRequest(String account,String code){
        verifyType=0x00000006;

        this.account=account;
        this.code=code;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}

/*
 * A request that carries an account and a code, with verifyType fixed at 2. Its only constructor
 * requires both values.
 */
package com.dallevex.videozone.module.login.verify.request;

public class EmailVerifyRequest extends LoginRequest2 {

    private String account;

    private String code;

    public EmailVerifyRequest(String account,String code){
        verifyType=0x00000002;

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

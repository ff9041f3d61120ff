/*
 * A request that carries an account and a password, with verifyType fixed at 1. Its only
 * constructor requires both values.
 */
package com.dallevex.videozone.module.login.verify.request;

public class PasswordVerifyRequest extends LoginRequest2 {

    private String account;

    private String password;

    public PasswordVerifyRequest(String account,String password){
        verifyType=0x00000001;

        this.account=account;
        this.password=password;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}

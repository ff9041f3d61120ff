/*
 * A mutable holder for the state of one verification step: next verify, sequence, ticket, token
 * and code. The fields are public. They start as null, 0 and empty strings.
 */
package com.dallevex.videozone.module.login.verify;

import com.yy.udbauth.AuthEvent;

public class VerifyParams {

    public AuthEvent.NextVerify nextVerify = null;
    public long sequence = 0;
    public String ticket = "";
    public String token = "";
    public String code = "";

    /**
     * Every setter returns this, so the values can be set in one chained expression.
     */
    public VerifyParams setNextVerify(AuthEvent.NextVerify nextVerify) {
        this.nextVerify = nextVerify;
        return this;
    }

    public VerifyParams setSequence(long sequence) {
        this.sequence = sequence;
        return this;
    }

    public VerifyParams setTicket(String ticket) {
        this.ticket = ticket;
        return this;
    }

    public VerifyParams setToken(String token) {
        this.token = token;
        return this;
    }

    public VerifyParams setCode(String code) {
        this.code = code;
        return this;
    }
}

/*
 * Fixes verifyType at 0 and adds no fields of its own.
 */
package com.dallevex.videozone.module.login.verify.request;

public class BaseVerifyRequest extends LoginRequest2 {

    public BaseVerifyRequest(){
        verifyType=0x00000000;
    }
}

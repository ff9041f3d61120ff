package com.dallevex.videozone.module.login.verify.request;

/**
 * Base of the login requests: the verify type each kind of request sets.
 */
public class LoginRequest2 {

    protected int verifyType;
}

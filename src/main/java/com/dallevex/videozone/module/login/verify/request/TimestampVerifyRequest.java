/*
 * A request that carries only a long timestamp.
 */
package com.dallevex.videozone.module.login.verify.request;

public class TimestampVerifyRequest extends LoginRequest2 {

    private long timestamp ;

    public TimestampVerifyRequest(long time){
        // 0x3E7 is 999 in decimal, which differs from every other request type here.
        verifyType=0x000003E7;
        this.timestamp=time;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}

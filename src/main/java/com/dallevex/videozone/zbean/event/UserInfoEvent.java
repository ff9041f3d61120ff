/*
 * Nests six empty marker classes, NickEvent through SignEvent; they carry no data, so only their
 * types tell them apart.
 */
package com.dallevex.videozone.zbean.event;

public class UserInfoEvent {


    /**
     * 基本信息更改
     */
    public static class NickEvent {
    }

    public static class AvatarEvent {
    }

    public static class GenderEvent {
    }

    public static class BirthdayEvent {
    }

    public static class AreaEvent {
    }

    public static class SignEvent {
    }
}

/*
 * Payload parsed from a push's custom JSON content; it is Serializable so it can travel as an
 * Intent extra to the launched activity.
 */
package com.dallevex.videozone.push;

import java.io.Serializable;

public class PushMessage implements Serializable {

    public String pushType;
    public long objectId;
    public int objectType;
}

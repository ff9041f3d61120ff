/*
 * Serializable holder for one received push: title and content from the message, plus pushMessage,
 * which is left null when there is no custom content or it does not parse.
 */
package com.dallevex.videozone.push;

import java.io.Serializable;

public class VzPushMessage implements Serializable {

    public String title;
    public String content;
    public PushMessage pushMessage;

}

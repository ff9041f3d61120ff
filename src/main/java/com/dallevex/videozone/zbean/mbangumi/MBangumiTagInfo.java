package com.dallevex.videozone.zbean.mbangumi;

import java.io.Serializable;

/**
 * 番剧标签: a tag to list bangumi by.
 */
public class MBangumiTagInfo implements Serializable {

    private String tag;

    public String getTag() {
        return tag;
    }
}

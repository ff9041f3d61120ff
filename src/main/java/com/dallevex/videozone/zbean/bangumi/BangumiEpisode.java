package com.dallevex.videozone.zbean.bangumi;

import java.io.Serializable;

/**
 * 分集: one episode of a bangumi.
 */
public class BangumiEpisode implements Serializable {

    private long id;
    private String name;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}

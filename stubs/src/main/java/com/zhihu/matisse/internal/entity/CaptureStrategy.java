// Stand-in for Matisse 0.5's CaptureStrategy (not served by any registry).
package com.zhihu.matisse.internal.entity;

/**
 * Where a photo taken from the picker is kept: a public or private folder, shared through the
 * FileProvider of the given authority.
 */
public class CaptureStrategy {

    public final boolean isPublic;
    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}

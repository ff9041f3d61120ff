/*
 * Two fixed integer type codes for this package: 0 and 1.
 */
package com.dallevex.videozone.module.bangumi.detail;

public class BangumiConstants {
    public static final int TYPE_FIRST = 0;
    public static final int TYPE_SECOND = 1;
}

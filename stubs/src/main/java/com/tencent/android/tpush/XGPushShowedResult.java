// Stand-in for Tencent XG push's XGPushShowedResult (not served by any registry).
package com.tencent.android.tpush;

/**
 * Tells the receiver that the push service showed a notification; the app reads nothing from it.
 */
public class XGPushShowedResult {
}

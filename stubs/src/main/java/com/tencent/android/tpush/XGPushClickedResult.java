// Stand-in for Tencent XG push's XGPushClickedResult (not served by any registry).
package com.tencent.android.tpush;

/**
 * Tells the receiver that a notification the push service showed was tapped; the app reads nothing from it.
 */
public class XGPushClickedResult {
}

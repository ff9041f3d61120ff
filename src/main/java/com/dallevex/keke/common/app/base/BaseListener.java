package com.dallevex.keke.common.app.base;

/**
 * Marks a page that the app can hand events to (BaseFragment is one).
 */
public interface BaseListener {
}

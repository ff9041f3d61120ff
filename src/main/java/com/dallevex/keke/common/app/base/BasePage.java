package com.dallevex.keke.common.app.base;

/**
 * The page base of the app's presenter pages: a BaseFragment that can raise the soft keyboard
 * for its views (showSoftInput) on behalf of the views it hosts.
 */
public abstract class BasePage extends BaseFragment implements SoftInputHost {
}

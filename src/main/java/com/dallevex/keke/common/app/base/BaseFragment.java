package com.dallevex.keke.common.app.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dallevex.keke.common.ui.switchview.callback.Callback;
import com.dallevex.keke.common.ui.switchview.callback.ErrorCallback;
import com.dallevex.keke.common.ui.switchview.callback.LoadingCallback;
import com.dallevex.keke.common.ui.switchview.callback.ScrollErrorCallback;
import com.dallevex.keke.common.ui.switchview.core.SwitchViewManager;
import com.dallevex.keke.common.ui.switchview.core.SwitchService;
import com.dallevex.keke.common.ui.switchview.core.ViewTransport;
import com.dallevex.keke.common.utils.toast.ToastUtil;
import com.dallevex.videozone.R;

import org.greenrobot.eventbus.EventBus;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Page base. When its view is built it calls, in this order: initData(Bundle) with the
 * arguments (and the saved state on a restore), initView() (which calls initViews()),
 * initListeners() and initData(); onVisible() and onInvisible() follow what the user sees.
 * A view given to bindStatusView gets the loading, empty and error states.
 */
public abstract class BaseFragment extends SupportFragment implements BaseListener {
    protected View rootView;
    private ViewGroup contentParent;
    private SwitchService statusService;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentParent = container;
        int layoutId = getLayoutId();
        rootView = layoutId > 0 ? inflater.inflate(layoutId, container, false) : createRootView();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = new Bundle();
        if (getArguments() != null) {
            bundle.putAll(getArguments());
        }
        if (savedInstanceState != null) {
            bundle.putAll(savedInstanceState);
        }
        initData(bundle);
        initView();
        initListeners();
        initData();
    }

    /**
     * The page's layout; 0 builds the root with createRootView instead.
     */
    protected int getLayoutId() {
        return 0;
    }

    protected View createRootView() {
        return null;
    }

    /**
     * The container the page's root goes into.
     */
    protected ViewGroup getContentParent() {
        return contentParent;
    }

    /**
     * The page's own empty view, shown by showEmpty in place of the empty state; null for none.
     */
    protected View getEmptyView() {
        return null;
    }

    /**
     * The arguments, merged with the saved state on a restore; runs before initView.
     */
    protected void initData(Bundle arguments) {
    }

    /**
     * For a page that settles its arguments in initData(Bundle) itself, to run once they are set.
     */
    protected void afterInitData() {
    }

    protected void initView() {
        initViews();
    }

    protected void initViews() {
    }

    protected void initListeners() {
    }

    /**
     * Runs last, once the views and listeners are set: the place to load data.
     */
    protected void initData() {
    }

    protected void onVisible() {
    }

    protected void onInvisible() {
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        onVisible();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        onInvisible();
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        return (T) rootView.findViewById(id);
    }

    public Activity getHostActivity() {
        return _mActivity;
    }

    /**
     * Opens the page over the whole screen: from a child page it starts from the page that holds
     * it.
     */
    public void startFragment(SupportFragment fragment) {
        SupportFragment from = this;
        while (from.getParentFragment() instanceof SupportFragment) {
            from = (SupportFragment) from.getParentFragment();
        }
        from.start(fragment);
    }

    /**
     * Closes this page; the root page of an activity closes the activity.
     */
    public void closePage() {
        if (getFragmentManager() != null && getFragmentManager().getBackStackEntryCount() > 1) {
            pop();
        } else if (_mActivity != null) {
            _mActivity.finish();
        }
    }

    /**
     * Gives target the loading, empty and error states; a tap on the error state calls
     * onRetryClick.
     */
    protected void bindStatusView(Object target) {
        statusService = SwitchViewManager.getDefault().register(target, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                onRetryClick(v);
            }
        });
    }

    /**
     * By default the retry runs the page's load again.
     */
    protected void onRetryClick(View view) {
        lazyLoad();
    }

    /**
     * The page's load, for pages that run it again on a retry.
     */
    protected void lazyLoad() {
    }

    public void showLoading() {
        if (statusService != null) {
            statusService.showCallback(LoadingCallback.class);
        }
    }

    public void showContent() {
        if (statusService != null) {
            statusService.showSuccess();
        }
    }

    public void hideLoading() {
        showContent();
    }

    public void showError() {
        showError(null);
    }

    /**
     * Shows the error state with message in place of the default text (the default for an empty one).
     */
    public void showError(final String message) {
        if (statusService != null) {
            statusService.setCallback(ErrorCallback.class, new ViewTransport() {
                @Override
                public void apply(Context context, View view) {
                    TextView textView = view.findViewById(R.id.exception_tv);
                    if (textView != null) {
                        textView.setText(TextUtils.isEmpty(message) ? context.getString(R.string.no_data_error) : message);
                    }
                }
            });
            statusService.showCallback(ErrorCallback.class);
        }
    }

    public void showEmpty() {
        showEmpty(null);
    }

    /**
     * Shows the empty state with message, or the default no-data text for null.
     */
    public void showEmpty(final String message) {
        View emptyView = getEmptyView();
        if (emptyView != null) {
            showContent();
            emptyView.setVisibility(View.VISIBLE);
            return;
        }
        if (statusService != null) {
            statusService.setCallback(ScrollErrorCallback.class, new ViewTransport() {
                @Override
                public void apply(Context context, View view) {
                    TextView textView = view.findViewById(R.id.exception_tv);
                    textView.setText(message != null ? message : context.getString(R.string.no_data_error));
                    view.findViewById(R.id.refresh_tv).setVisibility(View.GONE);
                }
            });
            statusService.showCallback(ScrollErrorCallback.class);
        }
    }

    /**
     * For pages with pull to refresh or load more; the others have none to stop.
     */
    public void finishRefresh() {
    }

    public void finishLoadMore() {
    }

    public void showLoadMoreFailed() {
    }

    public void showLoadingDialog() {
        showLoadingDialog(null);
    }

    public void showLoadingDialog(String message) {
        if (_mActivity instanceof BaseActivity) {
            ((BaseActivity) _mActivity).showLoadingDialog(message);
        }
    }

    public void hideLoadingDialog() {
        if (_mActivity instanceof BaseActivity) {
            ((BaseActivity) _mActivity).hideLoadingDialog();
        }
    }

    public void showToast(String message) {
        ToastUtil.show(message);
    }

    public void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    public void postEvent(Object event) {
        EventBus.getDefault().post(event);
    }
}

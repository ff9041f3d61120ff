// Stand-in for Fragmentation 1.x (me.yokeyword.fragmentation, not served by any registry): the
// fragment of the stack, handing on to the support FragmentManager.
package me.yokeyword.fragmentation;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import java.util.List;

/**
 * Fragment that starts and pops siblings in its container, hosts child root fragments, and
 * reports when it becomes visible or invisible to the user (resumed, not hidden, parent visible).
 */
public class SupportFragment extends Fragment implements ISupportFragment {
    public FragmentActivity _mActivity;
    private boolean supportVisible;

    @Override
    public void onAttach(Context context) {
        // Set first: super.onAttach(Context) calls onAttach(Activity), which pages override to read it.
        _mActivity = (FragmentActivity) context;
        super.onAttach(context);
    }

    /**
     * Adds the fragment over this one in this fragment's container and hides this one; back pops
     * it again.
     */
    public void start(ISupportFragment toFragment) {
        Fragment fragment = (Fragment) toFragment;
        getFragmentManager().beginTransaction()
                .add(getId(), fragment, fragment.getClass().getName())
                .hide(this)
                .addToBackStack(fragment.getClass().getName())
                .commitAllowingStateLoss();
    }

    public void pop() {
        getFragmentManager().popBackStack();
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        Fragment fragment = (Fragment) toFragment;
        getChildFragmentManager().beginTransaction()
                .add(containerId, fragment, fragment.getClass().getName())
                .commitAllowingStateLoss();
    }

    /**
     * Adds all fragments to the container and shows only the one at showPosition.
     */
    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        for (int i = 0; i < toFragments.length; i++) {
            Fragment fragment = (Fragment) toFragments[i];
            transaction.add(containerId, fragment, fragment.getClass().getName());
            if (i != showPosition) {
                transaction.hide(fragment);
            }
        }
        transaction.commitAllowingStateLoss();
    }

    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        if (showFragment == hideFragment) {
            return;
        }
        getChildFragmentManager().beginTransaction()
                .show((Fragment) showFragment)
                .hide((Fragment) hideFragment)
                .commitAllowingStateLoss();
    }

    public <T extends ISupportFragment> T findChildFragment(Class<T> fragmentClass) {
        return SupportHelper.findFragment(getChildFragmentManager(), fragmentClass);
    }

    @Override
    public boolean onBackPressedSupport() {
        return false;
    }

    public void hideSoftInput() {
        if (getView() != null) {
            SupportHelper.hideSoftInput(getView());
        }
    }

    public void showSoftInput(View view) {
        SupportHelper.showSoftInput(view);
    }

    public boolean isSupportVisible() {
        return supportVisible;
    }

    @Override
    public void onSupportVisible() {
    }

    @Override
    public void onSupportInvisible() {
    }

    @Override
    public void onResume() {
        super.onResume();
        updateVisible();
    }

    @Override
    public void onPause() {
        super.onPause();
        updateVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateVisible();
    }

    private void updateVisible() {
        Fragment parent = getParentFragment();
        boolean visible = isResumed() && !isHidden()
                && (!(parent instanceof SupportFragment) || ((SupportFragment) parent).isSupportVisible());
        if (visible == supportVisible) {
            return;
        }
        supportVisible = visible;
        if (visible) {
            onSupportVisible();
        } else {
            onSupportInvisible();
        }
        if (isAdded()) {
            FragmentManager children = getChildFragmentManager();
            List<Fragment> fragments = children.getFragments();
            for (Fragment child : fragments) {
                if (child instanceof SupportFragment) {
                    ((SupportFragment) child).updateVisible();
                }
            }
        }
    }
}

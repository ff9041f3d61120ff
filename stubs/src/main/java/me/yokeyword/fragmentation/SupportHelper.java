// Stand-in for Fragmentation 1.x (me.yokeyword.fragmentation, not served by any registry): keyboard
// and stack helpers, handing on to InputMethodManager and the support FragmentManager.
package me.yokeyword.fragmentation;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.List;

/**
 * Static helpers for the soft keyboard and for finding fragments in a FragmentManager.
 */
public class SupportHelper {

    public static void hideSoftInput(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showSoftInput(View view) {
        if (view == null) {
            return;
        }
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * The fragment added under the class name, as the stack tags them.
     */
    @SuppressWarnings("unchecked")
    public static <T extends ISupportFragment> T findFragment(FragmentManager fm, Class<T> fragmentClass) {
        return (T) fm.findFragmentByTag(fragmentClass.getName());
    }

    /**
     * The last added fragment of the manager that is not hidden, or null.
     */
    public static ISupportFragment getTopFragment(FragmentManager fm) {
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof ISupportFragment && fragment.isAdded() && !fragment.isHidden()) {
                return (ISupportFragment) fragment;
            }
        }
        return null;
    }

    /**
     * Offers back to the visible fragment of fm, deepest child first.
     */
    static boolean dispatchBackPressed(FragmentManager fm) {
        ISupportFragment top = getTopFragment(fm);
        if (top == null) {
            return false;
        }
        if (dispatchBackPressed(((Fragment) top).getChildFragmentManager())) {
            return true;
        }
        return top.onBackPressedSupport();
    }
}

// Stand-in for Fragmentation 1.x (me.yokeyword.fragmentation, not served by any registry): the
// fragment contract that the stack calls. Only what the app's bases use.
package me.yokeyword.fragmentation;

/**
 * A fragment of the Fragmentation stack.
 */
public interface ISupportFragment {

    /**
     * @return true when the fragment handled back itself.
     */
    boolean onBackPressedSupport();

    void onSupportVisible();

    void onSupportInvisible();
}

/*
 * Forwards each query string to the fragment's onVideoTagClick.
 */
package com.dallevex.videozone.module.bangumi.detail;

class FragmentQueryListener implements QueryListener {
    final BangumiDetailFragment fragment;

    FragmentQueryListener(BangumiDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onQuery(String query){
        fragment.onVideoTagClick(query);
    }
}

/*
 * Holds one search-history entry, the search text with a time value; setters return this so calls
 * can be chained.
 */
package com.dallevex.videozone.zbean.search;

public class SearchHistoryBean {
    private long searchTime;
    private String searchContent;

    public long getSearchTime() {
        return searchTime;
    }

    public SearchHistoryBean setSearchTime(long searchTime) {
        this.searchTime = searchTime;
        return this;
    }

    public String getSearchContent() {
        return searchContent;
    }

    public SearchHistoryBean setSearchContent(String searchContent) {
        this.searchContent = searchContent;
        return this;
    }
}

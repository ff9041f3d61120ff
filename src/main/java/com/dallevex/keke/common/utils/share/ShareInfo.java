/*
 * Holds one share request. The Builder fills a single ShareInfo through chained setters, and build
 * hands that same object out.
 */
package com.dallevex.keke.common.utils.share;

/**
 * What to share (a web page with title, description and thumbnail), to which platform number,
 * and who hears the result. Built with ShareInfo.Builder.
 */
public class ShareInfo {

    /**
     * Each text field stays null unless its setter is called.
     */
    private String title;

    private String description;

    private String url;

    private String imageUrl;

    /**
     * The platform number; it is 0 when left unset.
     */
    private int target;

    /**
     * Null unless setListener was called.
     */
    private ShareListener listener;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getTarget() {
        return target;
    }

    public ShareListener getListener() {
        return listener;
    }

    public static class Builder {

        /**
         * There is one instance per builder. build returns it without copying, so setters called
         * after build still change the ShareInfo already handed out, and calling build twice gives
         * the same object.
         */
        private final ShareInfo info = new ShareInfo();

        public Builder setTitle(String title) {
            info.title = title;
            return this;
        }

        public Builder setDescription(String description) {
            info.description = description;
            return this;
        }

        public Builder setUrl(String url) {
            info.url = url;
            return this;
        }

        public Builder setImageUrl(String imageUrl) {
            info.imageUrl = imageUrl;
            return this;
        }

        public Builder setTarget(int target) {
            info.target = target;
            return this;
        }

        public Builder setListener(ShareListener listener) {
            info.listener = listener;
            return this;
        }

        public ShareInfo build() {
            return info;
        }
    }
}

/*
 * Callbacks a screen implements to show its empty state, show a message in it and hide it.
 */
package com.dallevex.videozone.module.contract;

public interface EmptyStateView {

    void showEmpty();

    void showMessage(String messageId);

    void hideEmpty();
}

/*
 * Keeps a lazily created list of LoginEventListener objects and passes each non-null AuthEvent or
 * AuthResult to them in the order they were added. Subclasses inherit the methods for adding,
 * removing and dispatching. Null listeners are skipped.
 */
package com.dallevex.videozone.module.login.event;

import com.yy.udbauth.AuthEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * 事件通知基类
 */

public abstract class AuthNotifier {

    private List<LoginEventListener> listeners;

    /**
     * Creates the list on first use, so callers never get null. The list returned is the live
     * backing list, not a copy.
     */
    public List<LoginEventListener> getListeners() {
        if (listeners == null) {
            listeners = new ArrayList<LoginEventListener>();
        }

        return listeners;
    }

    public void addListener(LoginEventListener listener) {
        // Duplicates are judged by equals, so adding the same listener twice keeps one entry.
        if (!getListeners().contains(listener)) {
            getListeners().add(listener);
        }
    }

    public void removeListener(LoginEventListener listener) {
        getListeners().remove(listener);
    }

    public void dispatchEvent(AuthEvent.AuthBaseEvent event) {

        if (event != null) {
            // The loop walks the live ArrayList, so a listener must not add or remove listeners
            // during dispatch, or the fail-fast iterator throws ConcurrentModificationException.
            List<LoginEventListener> listeners = getListeners();
            for (LoginEventListener listener : listeners) {
                if (listener != null) {
                    listener.onAuthEvent(event);
                }
            }
        }

    }

    public void dispatchResult(AuthResult result) {
        if (result != null) {
            List<LoginEventListener> listeners = getListeners();
            for (LoginEventListener listener : listeners) {
                if (listener != null) {
                    listener.onAuthResult(result);
                }
            }
        }
    }
}

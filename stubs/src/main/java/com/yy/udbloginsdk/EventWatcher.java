// Stand-in for the sign-in SDK's EventWatcher (proprietary, served by no registry).
package com.yy.udbloginsdk;

import com.yy.udbauth.AuthEvent;

/**
 * Receives every answer of the sign-in SDK, on the main thread.
 */
public interface EventWatcher {
    void onEvent(AuthEvent.AuthBaseEvent event);
}

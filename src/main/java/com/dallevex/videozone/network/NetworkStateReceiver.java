/*
 * Handles connectivity broadcasts by checking the current network state through NetworkUtils and
 * posting one NetworkStateEvent on the default EventBus for each broadcast. Subscribers see either
 * connected with a wifi flag, or disconnected with wifi false. The receiver keeps no state between
 * broadcasts.
 */
package com.dallevex.videozone.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dallevex.keke.common.log.Logger;
import com.dallevex.keke.common.utils.NetworkUtils;

import org.greenrobot.eventbus.EventBus;

public class NetworkStateReceiver extends BroadcastReceiver {

    private static final String LOG_TAG = "NetworkStateReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean networkAvailable = NetworkUtils.isNetworkAvailable(context);

        Logger.debug(LOG_TAG, "received broadcast: %s, networkAvailable: %s",
                intent.getAction(), networkAvailable);

        if (NetworkUtils.isNetworkAvailable(context)) {
            // Wifi is only checked once the network is available; the disconnected event relies on
            // the one-argument constructor leaving wifi false.
            boolean wifiConnected = NetworkUtils.isWifi(context);

            EventBus.getDefault()
                    .post(new NetworkStateEvent(true, wifiConnected));
        } else {
            EventBus.getDefault()
                    .post(new NetworkStateEvent(false));
        }
    }
}

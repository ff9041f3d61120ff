/*
 * Installs BlockCanary on the application context with BlockCanaryConfig and starts monitoring at
 * once.
 */
package com.dallevex.videozone.util.blockcanary;

import android.content.Context;

public class BlockCanaryInitializer {
    public static void install(Context context) {
        com.github.moduth.blockcanary.BlockCanary.install(context.getApplicationContext(), new BlockCanaryConfig()).start();
    }
}

/*
 * Forwards speed and mode to a private nested state that accepts only fixed values: speeds 0.5,
 * 0.75, 1.0, 1.25 and 1.5, and modes 0 to 3. A value outside these is dropped without error and
 * the previous one stays; a fresh instance starts at speed 1.0 and mode 1.
 */
package com.dallevex.keke.mediaplayer.config;

public class PlaybackSettings {
    private SettingsState state = new SettingsState();

    public void setSpeed(float speed) {
        state.setSpeed(speed);
    }

    public void setMode(int mode) {
        state.setMode(mode);
    }

    public float getSpeed() {
        return state.getSpeed();
    }

    public int getMode() {
        return state.getMode();
    }

    public static class SettingsState {
        private int mode = 1;
        public static final float SPEED_HALF = 0.5f;
        public static final float SPEED_THREE_QUARTER = 0.75f;
        public static final float SPEED_NORMAL = 1.0f;
        public static final float SPEED_1_25 = 1.25f;
        public static final float SPEED_1_5 = 1.5f;
        public static final int MODE_0 = 0;
        public static final int MODE_1 = 1;
        public static final int MODE_2 = 2;
        public static final int MODE_3 = 3;
        private float speed = 1.0f;

        /**
         * Private, so only code in this file can create the state; each PlaybackSettings builds
         * its own.
         */
        private SettingsState() {
        }

        private boolean isValidSpeed(float speed) {
            // Exact float equality is used; the five speeds are exact binary fractions, so literal
            // inputs match, but a computed speed that is off by rounding is rejected.
            return speed == 0.5f || speed == 0.75f || speed == 1.0f || speed == 1.25f || speed == 1.5f;
        }

        private boolean isValidMode(int mode) {
            return mode == MODE_0 || mode == MODE_1 || mode == MODE_2 || mode == MODE_3;
        }

        private void setSpeed(float speed) {
            if (isValidSpeed(speed))
                this.speed = speed;
        }

        private void setMode(int mode) {
            if (isValidMode(mode))
                this.mode = mode;
        }

        private float getSpeed() {
            return speed;
        }

        private int getMode() {
            return mode;
        }
    }
}

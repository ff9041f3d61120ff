/*
 * Nests two event payloads, one carrying an int pos and one a String type, each set once in its
 * constructor.
 */
package com.dallevex.videozone.zbean.event;

public class BangumiEvent {
    public static class SwitchBehind {
        public int pos;

        public SwitchBehind(int pos) {
            this.pos = pos;
        }
    }

    public static class SwitchDoujin {
        public String type;

        public SwitchDoujin(String type) {
            this.type = type;
        }
    }

}

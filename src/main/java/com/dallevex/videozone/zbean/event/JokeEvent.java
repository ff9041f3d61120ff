/*
 * Defines a digg payload holding a joke id, plus an empty comment marker.
 */
package com.dallevex.videozone.zbean.event;

public class JokeEvent {

    public static class DiggEvent {
        public long jokeId;

        /**
         * Leaves jokeId at 0.
         */
        public DiggEvent() {}

        public DiggEvent(long jokeId) {
            this.jokeId = jokeId;
        }
    }

    public static class CommentEvent {
    }
}

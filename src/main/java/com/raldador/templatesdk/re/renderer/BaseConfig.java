/*
 * Parses a node's "swipe" object into an immutable SwipeConfig, with defaults of mode 0, distance
 * 100, angle 45 and direction 1.
 */
package com.raldador.templatesdk.re.renderer;

import org.json.JSONObject;

/** A template node's interaction settings. */
public class BaseConfig {
    private final SwipeConfig swipeConfig;

    public BaseConfig(JSONObject swipe) {
        // Missing keys take their defaults, so {"direction":3} gives mode 0, distance 100, angle
        // 45 and direction 3.
        swipeConfig = new SwipeConfig(swipe.optInt("mode"), swipe.optInt("distance", 100),
                swipe.optInt("angle", 45), swipe.optInt("direction", 1));
    }

    public SwipeConfig getSwipeConfig() {
        return swipeConfig;
    }

    /** mode 0: swipe or tap; direction 1: up, 2: down, 3: left, 4: right; distance in px. */
    public static class SwipeConfig {
        private final int swipeMode;
        private final int swipeDistance;
        private final int swipeLimitAngle;
        private final int swipeDirection;

        /**
         * Values are stored as read, with no range check, so a zero or negative distance is kept.
         */
        public SwipeConfig(int swipeMode, int swipeDistance, int swipeLimitAngle, int swipeDirection) {
            this.swipeMode = swipeMode;
            this.swipeDistance = swipeDistance;
            this.swipeLimitAngle = swipeLimitAngle;
            this.swipeDirection = swipeDirection;
        }

        public int getSwipeMode() {
            return swipeMode;
        }

        public int getSwipeDistance() {
            return swipeDistance;
        }

        public int getSwipeLimitAngle() {
            return swipeLimitAngle;
        }

        public int getSwipeDirection() {
            return swipeDirection;
        }
    }
}

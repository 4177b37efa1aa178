/*
 * Once registered as the application's activity lifecycle callbacks, a single Dispatcher counts
 * started activities: going from none to one tells listeners onForeground, and going from one to
 * none tells them onBackground. Moving between the app's own activities fires nothing, since the
 * next activity starts before the previous one stops.
 */
package app.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells listeners when the host app goes to the background and comes back (activities started).
 */
public final class LifecycleDispatcherHolder {
    public static final Dispatcher lifecycleDispatcher = new Dispatcher();

    private LifecycleDispatcherHolder() {
    }

    public interface SessionListener {
        void onForeground();

        void onBackground();
    }

    public static final class Dispatcher implements Application.ActivityLifecycleCallbacks {
        /**
         * Copy-on-write, so a listener can add or remove listeners while being notified.
         */
        private final List<SessionListener> listeners = new CopyOnWriteArrayList<>();
        private int started;

        public void addListener(SessionListener listener) {
            listeners.add(listener);
        }

        public void removeListener(SessionListener listener) {
            listeners.remove(listener);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            if (started++ == 0) {
                for (SessionListener listener : listeners) {
                    listener.onForeground();
                }
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // The > 0 guard stops a stop without a counted start, as when registration came after
            // an activity had started, from driving the count negative.
            if (started > 0 && --started == 0) {
                for (SessionListener listener : listeners) {
                    listener.onBackground();
                }
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}

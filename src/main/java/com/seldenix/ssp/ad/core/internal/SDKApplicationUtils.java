/*
 * Keeps weak references to the host Application and a Context, and falls back to reading the
 * framework's ActivityThread by reflection when neither is set. It also measures how long each
 * activity stays in the foreground. The single instance from getInstance holds all state.
 * setContext also fills the application slot when given an Application. registerApplicationCycle
 * does nothing until an application is set. Resume and pause callbacks share actTimers, eTime and
 * eTimeCost, and each pause reports its interval to the caller's callback.
 */
package com.seldenix.ssp.ad.core.internal;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.SystemClock;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * This is the utility of application, which can be used to get current context or activity
 */
public class SDKApplicationUtils {
    /**
     * Created eagerly when the class loads, so every caller of getInstance shares the same
     * references and timers.
     */
    private static final SDKApplicationUtils instance = new SDKApplicationUtils();
    /**
     * Weak references let the host's Application and Context be collected, so getters may return
     * null later even after a set call.
     */
    private WeakReference<Application> applicationWeakReference;
    private WeakReference<Context> mContextWeakReference;

    // 活跃时间统计
    private long eTimeCost = 0;
    /**
     * Baseline for a pause that has no recorded resume; it starts at construction time and moves
     * forward after each such pause.
     */
    private long eTime = elapsedRealtimeMS();
    /**
     * Maps an activity's hashCode to the elapsedRealtimeMS value taken at its last resume; an
     * entry is removed when that activity pauses.
     */
    private final Map<Integer, Long> actTimers = new HashMap<>();

    private SDKApplicationUtils() {
    }

    /**
     * Reads mInitialApplication from the current ActivityThread; a missing field, a failed call or
     * a null application all give null.
     */
    private static Context doGetApplicationContext() {
        try {
            Class<?> activityThreadClass =
                    Class.forName("android.app.ActivityThread");
            Method method =
                    activityThreadClass.getMethod("currentActivityThread");
            Object currentActivityThread = method.invoke(null);
            Field mInitialApplication =
                    activityThreadClass.getDeclaredField("mInitialApplication");
            mInitialApplication.setAccessible(true);
            Application mApplication = (Application) mInitialApplication.get(currentActivityThread);
            if (mApplication != null) {
                return mApplication.getApplicationContext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Converts the nanosecond elapsed-realtime clock to milliseconds, for example 5_250_000_000 ns
     * gives 5250 ms; this clock keeps counting in deep sleep and ignores wall-clock changes.
     */
    public static long elapsedRealtimeMS() {
        return SystemClock.elapsedRealtimeNanos() / 1_000_000L;
    }

    /**
     * Walks the activity records held by ActivityThread and returns the activity of the first
     * record whose paused flag is false, in the map's iteration order. It returns null if every
     * record is paused or any reflective step throws.
     */
    public static Activity getCurrentActivity() {
        try {
            Class<?> activityThreadClass =
                    Class.forName("android.app.ActivityThread");
            Method method =
                    activityThreadClass.getMethod("currentActivityThread");
            Object currentActivityThread = method.invoke(null);
            Field mActivitiesField =
                    activityThreadClass.getDeclaredField("mActivities");
            mActivitiesField.setAccessible(true);
            // noinspection unchecked
            Map<Object, Object> mActivities =
                    (Map<Object, Object>) mActivitiesField.get(currentActivityThread);
            Object[] arr = mActivities.values().toArray();
            for (Object o : arr) {
                Class<?> activityRecordClass = o.getClass();
                Field field = activityRecordClass.getDeclaredField("paused");
                field.setAccessible(true);
                if (!field.getBoolean(o)) {
                    Field activityField = activityRecordClass.getDeclaredField("activity");
                    activityField.setAccessible(true);
                    return (Activity) activityField.get(o);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static SDKApplicationUtils getInstance() {
        return instance;
    }

    public static boolean isLandscape(Activity activity) {
        return activity.getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_LANDSCAPE;
    }

    public Application getApplication() {
        if (applicationWeakReference == null) {
            return null;
        }

        return applicationWeakReference.get();
    }

    /**
     * Tries the stored Context first, then the stored Application's application context, then the
     * reflective application context, and finally the current resumed activity.
     */
    public Context getContext() {
        if (mContextWeakReference != null && mContextWeakReference.get() != null) {
            return mContextWeakReference.get();
        } else if (applicationWeakReference != null && applicationWeakReference.get() != null) {
            return applicationWeakReference.get().getApplicationContext();
        } else {
            Context context = doGetApplicationContext();
            return context != null ? context : getCurrentActivity();
        }
    }

    /**
     * 注册 Activity 生命周期回调，每次 onPause 时回调本次活跃时长(单位毫秒)
     *
     * @param callback 活跃时长回调，为 null 时不注册
     */
    public void registerApplicationCycle(AppLifecycleCallbacks callback) {
        // Without a callback there is nothing to report, and without an application there is
        // nowhere to register, so both cases return silently.
        if (callback == null || getApplication() == null) {
            return;
        }

        getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                // A later resume of the same activity overwrites the timestamp, so only the most
                // recent resume counts.
                actTimers.put(activity.hashCode(), SDKApplicationUtils.elapsedRealtimeMS());
            }

            @Override
            public void onActivityPaused(Activity activity) {
                final int activityCode = activity.hashCode();
                final Long startTime = actTimers.get(activityCode);
                long interval;
                // With no recorded resume, the interval is measured from eTime instead, and eTime
                // is then moved to now so the next such pause does not count the same time twice.
                if (startTime == null) {
                    interval = (SDKApplicationUtils.elapsedRealtimeMS() - eTime);
                    eTimeCost += interval;
                    eTime = SDKApplicationUtils.elapsedRealtimeMS();

                } else {
                    // Example: resumed at 10000 ms and paused at 13500 ms reports 3500 ms and adds
                    // it to eTimeCost.
                    interval = (SDKApplicationUtils.elapsedRealtimeMS() - startTime);
                    eTimeCost += interval;
                    actTimers.remove(activityCode);
                }

                callback.onActivityActiveTimeInterval(interval);

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    /**
     * Clearing the old reference object only drops that reference; it does not affect the
     * Application it pointed to.
     */
    public void setApplication(Application application) {
        if (applicationWeakReference == null) {
            applicationWeakReference = new WeakReference<>(application);
        } else {
            applicationWeakReference.clear();
            applicationWeakReference = new WeakReference<>(application);
        }
    }

    public void setContext(Context context) {
        if (mContextWeakReference == null) {
            mContextWeakReference = new WeakReference<>(context);
        } else {
            mContextWeakReference.clear();
            mContextWeakReference = new WeakReference<>(context);
        }

        // Passing an Application also stores it as the application, so registerApplicationCycle
        // and getApplication work after a single setContext call.
        if (context instanceof Application) {
            setApplication((Application) context);
        }
    }

    public interface AppLifecycleCallbacks {
        void onActivityActiveTimeInterval(long time);
    }

}

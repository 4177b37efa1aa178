/*
 * Builds a VideoPlayer proxy over an AdMediaPlayer that gates each call on one shared state
 * string. The handler reads a StateTransition annotation from the delegate's public method with
 * the same signature and caches it. Under lock it then either refuses the call by returning null,
 * or forwards it and moves the state to the annotation's to value. Calls without an annotation are
 * forwarded unchecked, outside the lock.
 */
package com.welbetia.sdk.player;

import android.text.TextUtils;

import com.welbetia.sdk.video.VideoPlayer;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 管理media player的状态
 */

public final class RecyclerAdPresenter {


    /**
     * Keyed by the interface Method the proxy receives; only annotated methods are stored, so
     * unannotated ones repeat the reflective lookup on each call.
     */
    public final ConcurrentHashMap<Method, StateTransition> annotationCache = new ConcurrentHashMap<>();
    // 当前播放器的状态
    public volatile String state = "idle";


    public RecyclerAdPresenter() {
    }


    /**
     * Serializes the state check, the delegate call and the state change, so two gated calls never
     * interleave.
     */
    public final Object lock = new Object();


    public final Object createProxy(final AdMediaPlayer delegate) {
        Object instance = delegate;

        final Object target = instance;
        final Class<?> clazz = VideoPlayer.class;

        final InvocationHandler handler = (proxy, method, args) -> {
            StateTransition stateTransition = annotationCache.get(method);
            if (stateTransition == null) {
                try {
                    Method candidate = target.getClass().getMethod(method.getName(),
                            method.getParameterTypes());
                    stateTransition = candidate.getAnnotation(StateTransition.class);
                } catch (NoSuchMethodException e) {
                    return invoke(method, target, args);
                }

                if (stateTransition != null) {
                    annotationCache.put(method, stateTransition);
                }
            }

            if (stateTransition != null) {
                final String newState = stateTransition.to();
                final String[] denyOn = stateTransition.denyOn();
                final String[] allowOn = stateTransition.allowOn();

                synchronized (lock) {
                    // Deny beats allow, and "any" counts only as the first allowOn entry; for
                    // example, with state "playing" and allowOn {"prepared"}, null is returned
                    // without calling the delegate.
                    if (Arrays.asList(denyOn).contains(state)) {
                        return null;
                    } else if (allowOn.length == 0) {
                        return null;
                    } else if ("any".equalsIgnoreCase(allowOn[0])
                            || Arrays.asList(allowOn).contains(state)) {
                        try {
                            return invoke(method, target, args);
                        } finally {
                            // Runs in finally, so the state advances even when the delegate
                            // throws; an empty to leaves it unchanged.
                            if (!TextUtils.isEmpty(newState)) {
                                state = newState;
                            }
                        }
                    } else {
                        return null;
                    }
                }
            } else {
                return invoke(method, target, args);
            }
        };

        // Proxy.newProxyInstance accepts only interfaces, so a non-interface target type fails
        // here first.
        if (!clazz.isInterface()) {
            throw new IllegalArgumentException("Class must be an interface: "
                    + clazz.getName());
        }

        return Proxy
                .newProxyInstance(clazz.getClassLoader(), new Class[]{clazz}, handler);
    }

    /** Calls the delegate; an exception it throws reaches the caller as itself, not wrapped. */
    private static Object invoke(Method method, Object target, Object[] args) throws Throwable {
        try {
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }


    /**
     * Kept at runtime so getAnnotation can read it; by default a method changes no state and is
     * allowed in any state.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.METHOD)
    public @interface StateTransition {
        String to() default "";

        String[] allowOn() default "any";

        String[] denyOn() default "";
    }
}

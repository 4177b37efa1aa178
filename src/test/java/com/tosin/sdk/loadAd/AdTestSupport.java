/*
 * Gives each ad test a Robolectric activity whose content view is an empty FrameLayout, the SDK
 * initialised on app 10001 against the shared server, and proxy listeners that record every
 * callback into heard. setUp waits for the first init callback, then clears both heard and the
 * server's received requests, so a test sees only its own traffic. tearDown resets StandInAds so
 * prices set by one test do not carry into the next.
 */
package com.tosin.sdk.loadAd;

import android.app.Activity;
import android.widget.FrameLayout;

import com.tosin.sdk.initsdk.init.InitListener;
import com.tosin.sdk.initsdk.init.TosinSDK;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import standin.StandInAds;
import standin.server.SharedServer;
import standin.server.TosinStandInServer;

/** Test support: an activity with a container, the SDK started on app 10001, recording listeners. */
public abstract class AdTestSupport {
    /**
     * Callback names in arrival order; a name starting onLoadFail, and onShowFail, is followed by
     * a space and the call's last argument.
     */
    protected final List<String> heard = new ArrayList<>();
    protected Activity activity;
    protected FrameLayout container;
    protected TosinStandInServer server;

    @Before
    public void setUp() throws Exception {
        server = SharedServer.get();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
        TosinSDK.init(activity, "10001", listener(InitListener.class));
        // Any init callback, success or failure, ends the wait, because the init listener records
        // every method it receives.
        SharedServer.await(() -> !heard.isEmpty());
        heard.clear();
        server.clear();
    }

    @After
    public void tearDown() {
        StandInAds.reset();
    }

    /** A listener of the given type that records each callback's name (and a load's argument). */
    @SuppressWarnings("unchecked")
    protected <T> T listener(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, m, args) -> {
            if (m.getDeclaringClass() == Object.class) {
                // Object methods are answered here and never recorded: equals is identity,
                // hashCode is 0, and toString gives the interface name.
                return m.getName().equals("equals") ? proxy == args[0] : m.getName().equals("hashCode") ? 0 : type.getName();
            }
            heard.add(m.getName() + (m.getName().startsWith("onLoadFail") || m.getName().equals("onShowFail") ? " " + args[args.length - 1] : ""));
            return null;
        });
    }

    protected void awaitHeard(String callback) throws InterruptedException {
        // A prefix match, so awaitHeard("onLoad") is met by onLoadSuccess or by an onLoadFail
        // entry.
        SharedServer.await(() -> heard.stream().anyMatch(h -> h.startsWith(callback)));
    }

    /** What the stand-in networks logged of the bidding's win and loss notices. */
    protected static String notices() {
        // ShadowLog keeps every message since the test began, so this can return lines from every
        // load the test has run so far.
        return ShadowLog.getLogs().stream().map(l -> l.msg).filter(m -> m.contains(" win ") || m.contains(" loss "))
                .collect(Collectors.joining("\n"));
    }

}

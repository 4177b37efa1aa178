/*
 * Four checks of device and network helpers that need no TapAdServer. OaidHelper binds to a binder
 * supplied by Robolectric, and the id it reads lands in DeviceInfoStore and the tapad_device
 * preferences. UserAgentHelper adds its SDK suffix depending on a host whitelist and the
 * browser_ua_enable remote value. EncryptionInterceptor runs inside an OkHttpClient whose last
 * interceptor captures the outgoing request in sent. ShakeDetector2 is fed synthetic accelerometer
 * events.
 */
package com.tapsdk.tapad;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Binder;
import android.os.Looper;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

@RunWith(RobolectricTestRunner.class)
public class TapDeviceAndNetworkTest {
    /**
     * Holds the last request that reached the capturing interceptor, and every send call
     * overwrites it.
     */
    private Request sent;

    @Test
    public void oaidComesFromTheDeviceIdServiceAndIsStored() {
        Application app = RuntimeEnvironment.getApplication();
        // Any bind to DEVICE_ID_SERVICE receives this binder in place of a real service.
        shadowOf(app).setComponentNameAndServiceForBindService(OaidHelper.DEVICE_ID_SERVICE, new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                reply.writeNoException();
                // Transaction code 3 gets the int 1, and every other code gets the id string
                // padded with spaces.
                if (code == 3) {
                    reply.writeInt(1);
                } else {
                    reply.writeString(" 1a2b-3c ");
                }
                return true;
            }
        });
        OaidHelper.fetch(app, new OaidCallback(new OaidHelper(), app));
        // The bind result is delivered through the main looper, so the looper is idled before the
        // stored values are read.
        shadowOf(Looper.getMainLooper()).idle();
        // The spaces around the id are trimmed both in DeviceInfoStore and in the copy persisted
        // under td_c7a2.
        assertEquals("1a2b-3c", DeviceInfoStore.oaid);
        assertEquals("1a2b-3c", app.getSharedPreferences("tapad_device", 0).getString("td_c7a2", null));
    }

    @Test
    public void userAgentSuffixOnlyForWhitelistedHostsWhenEnabled() throws Exception {
        UserAgentHelper helper = UserAgentHelper.InstanceHolder.INSTANCE;
        helper.initWhiteList(RuntimeEnvironment.getApplication());
        // initWhiteList fills the list asynchronously, so the test waits until it holds one entry
        // per ExitUrlConfig.knownHosts item.
        TapAdTesting.await(() -> UserAgentHelper.whiteList.size() == ExitUrlConfig.knownHosts.length);
        // Fixing the base agent makes the expected strings exact.
        helper.userAgent = "Mozilla/5.0 UA";
        // With browser_ua_enable at 1, only a whitelisted host gets the suffix. At 0, every
        // non-empty URL gets it.
        RemoteConfig.Holder.INSTANCE.values.put("browser_ua_enable", 1);
        assertEquals("Mozilla/5.0 UA TapADNSdk/4.2.4.8", helper.getUserAgent("https://adn.sampleapis-cn.example/v1"));
        assertEquals("Mozilla/5.0 UA", helper.getUserAgent("https://elsewhere.test/"));
        RemoteConfig.Holder.INSTANCE.values.put("browser_ua_enable", 0);
        assertEquals("Mozilla/5.0 UA TapADNSdk/4.2.4.8", helper.getUserAgent("https://elsewhere.test/"));
        assertEquals("", helper.getUserAgent(""));
        // The remote values live in a singleton, so clearing them keeps the flag from reaching
        // other tests.
        RemoteConfig.Holder.INSTANCE.values.clear();
    }

    /**
     * Builds a fresh client whose second interceptor never touches the network. It records the
     * request and answers with an empty 200, so the assertions see exactly what
     * EncryptionInterceptor produced.
     */
    private Response send(EncryptionInterceptor interceptor, RequestBody body) throws Exception {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(interceptor).addInterceptor(chain -> {
            sent = chain.request();
            return new Response.Builder().request(sent).protocol(Protocol.HTTP_1_1).code(200).message("OK").body(okhttp3.ResponseBody.create(null, "")).build();
        }).build();
        Request.Builder request = new Request.Builder().url("http://127.0.0.1/x");
        // A null body gives a plain GET, and any other body is posted.
        return client.newCall(body == null ? request.build() : request.post(body).build()).execute();
    }

    @Test
    public void encryptionInterceptorRoundTripsProtobufAndTextBodies() throws Exception {
        AesEncryptor aes = new AesEncryptor("0123456789abcdef");
        EncryptionInterceptor interceptor = new EncryptionInterceptor(aes);
        byte[] proto = {8, 1, 18, 3, 'a', 'd', 's'};
        // The protobuf payload is written as text that decrypts back to the original bytes. The
        // request is tagged content-encoding tap_cryptor and keeps its Content-Type.
        send(interceptor, RequestBody.create(MediaType.get("application/x-protobuf"), proto));
        Buffer buffer = new Buffer();
        sent.body().writeTo(buffer);
        assertArrayEquals(proto, aes.decrypt(buffer.readUtf8()));
        assertEquals("tap_cryptor", sent.header("content-encoding"));
        assertEquals("application/x-protobuf", sent.header("Content-Type"));

        // A text body is also encrypted, but it gets no content-encoding header.
        send(interceptor, RequestBody.create(MediaTypes.TEXT, "{\"a\":1}"));
        buffer = new Buffer();
        sent.body().writeTo(buffer);
        assertEquals("{\"a\":1}", new String(aes.decrypt(buffer.readUtf8()), StandardCharsets.UTF_8));
        assertNull(sent.header("content-encoding"));

        // With no encryptor, a bodyless GET passes through, while any body makes the interceptor
        // throw IllegalArgumentException.
        EncryptionInterceptor none = new EncryptionInterceptor(null);
        send(none, null);
        assertEquals("GET", sent.method());
        assertThrows(IllegalArgumentException.class, () -> send(none, RequestBody.create(MediaTypes.TEXT, "x")));
        // An encryptor that throws is wrapped in a RuntimeException whose message prefixes the
        // cause's own message.
        EncryptionInterceptor failing = new EncryptionInterceptor(data -> { throw new Exception("bad key"); });
        RuntimeException e = assertThrows(RuntimeException.class, () -> send(failing, RequestBody.create(MediaTypes.TEXT, "x")));
        assertEquals("String encryption failed - bad key", e.getMessage());
    }

    @Test
    public void shakeNeedsThreeStrongSamplesAndThenCoolsDown() throws Exception {
        ShakeDetector2 detector = new ShakeDetector2();
        detector.enableZ = true;
        StringBuilder shakes = new StringBuilder();
        // Each trigger appends its axis and its rounded value, so the string shows both how many
        // triggers fired and what they were.
        detector.accept((axis, value, threshold) -> shakes.append(axis).append(':').append(Math.round(value)).append(' '));
        // Three of these seven samples are strong. Only the third strong sample triggers, and the
        // remaining ones fall inside the cooldown.
        float[] z = {0, 4, 0, 4, 0, 4, 0};
        for (float v : z) {
            detector.onSensorChanged(accelerometer(v));
            // Every event carries timestamp 0, so moving lastSampleTime back 60 between events
            // takes the place of elapsed time.
            detector.lastSampleTime -= 60;
        }
        assertEquals("one trigger (at the third strong sample); the rest fall in the cooldown", "9:40 ", shakes.toString());
        // Rewinding lastTriggerTime by a full cooldownMs ends the cooldown, so the next samples
        // are judged on strength alone.
        detector.lastTriggerTime -= detector.cooldownMs;
        // Values of 2 stay under the threshold, so the recorded string must not change.
        for (float v : new float[]{2, 0, 2, 0}) {
            detector.onSensorChanged(accelerometer(v));
            detector.lastSampleTime -= 60;
        }
        assertEquals("below the threshold of 30", "9:40 ", shakes.toString());
    }

    private static android.hardware.SensorEvent accelerometer(float z) {
        // Builds an accelerometer event with only the Z value set and timestamp 0.
        return org.robolectric.shadows.SensorEventBuilder.newBuilder()
                .setSensor(org.robolectric.shadows.ShadowSensor.newInstance(android.hardware.Sensor.TYPE_ACCELEROMETER))
                .setValues(new float[]{0, 0, z}).setTimestamp(0).build();
    }
}

/*
 * Builds one log record for a lifecycle stage and flattens it into a key-value map for upload. The
 * constructors capture the inputs and a timestamp. report then fills allData with the timestamps,
 * the shared basic info, a JSON value string holding stage, status, ecode and optional error text,
 * the request id, the caller data and a JSON ext string. Last, it records the stage with the APM
 * monitor when allowed. setDispatchTime and setDpnrt write into the same map.
 */
package com.seldenix.ssp.ad.core.log;

import com.seldenix.ssp.ad.apm.ApmMonitor;
import com.seldenix.ssp.ad.core.internal.SDKManager;
import com.seldenix.ssp.ad.event.AdEvent;
import com.seldenix.ssp.ad.utils.AdDebugLog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class AdErrorLog implements AdEvent {

    private final SDKLogStage stage;
    final String uuid;
    private final Map<String, ?> data;
    private final Map<String, ?> extra;
    private final Map<String, ?> valueExtra;
    private final long itime;
    /**
     * Package-visible so AdLogger can upload it; the constructors leave it empty, and only report
     * and the two setters fill it.
     */
    final Map<String, Object> allData = new HashMap<>();

    public AdErrorLog(SDKLogStage logStage, String uuid, Map<String, ?> data, Map<String, ?> extra, Map<String, ?> valueExtra) {
        this.stage = logStage;
        this.uuid = uuid;
        this.data = data;
        this.extra = extra;
        this.valueExtra = valueExtra;
        this.itime = System.currentTimeMillis();
    }

    @Override
    public final void report() {
        // With a null stage nothing is added, so the map holds only what the setters put there.
        if (this.stage == null) {
            return;
        }
        this.allData.put("itime", itime);
        this.allData.put("ctime", itime);

        Map<String, String> common = SDKManager.getInstance().getBasicInfo();
        // sysid is forced to 5 only when the basic info already has that key; otherwise no sysid
        // is added.
        if (common.containsKey("sysid")) {
            common.put("sysid", "5");
        }
        allData.putAll(common);

        // For example, YTAdSDKInitFailureStage gives {"stage":1,"status":0,"ecode":2}, which then
        // gains errmsg from valueExtra and sdkecode 10001 before it is stored as a string under
        // value.
        JSONObject value = SDKLogStage.ToDictionary(stage);
        if (value != null) {
            try {
                if (valueExtra != null) {
                    value.put("errmsg", valueExtra.toString());
                }
                if (stage == SDKLogStage.YTAdSDKInitFailureStage) {
                    value.put("sdkecode", "10001");
                }
                allData.put("value", value.toString());
            } catch (Exception ignored) {
            }
        }
        if (uuid != null) {
            allData.put("crequestid", uuid);
        }
        // Caller data is merged after the standard fields, so a key in data with the same name,
        // such as itime or value, replaces them.
        if (data != null) {
            allData.putAll(data);
        }
        if (extra != null) {
            allData.put("ext", new JSONObject(extra).toString());
        }
        // 初始化阶段始终上报性能监测，其余阶段取决于开关
        boolean isInit = stage != null && stage.name().contains("Init");
        if (isInit || SDKManager.getInstance().getExStatus() == 1) {
            AdDebugLog.debug("SDKLog", "APM性能监测开关开启 " + (isInit ? " 初始化阶段" : " 广告请求阶段"));
            ApmMonitor.getInstance().record(uuid, stage);
        } else {
            AdDebugLog.debug("SDKLog", "APM性能监测开关关闭");
        }
    }

    /**
     * valueExtra is null here, so report adds no errmsg, and the caller chooses itime instead of
     * the current clock.
     */
    public AdErrorLog(SDKLogStage logStage, String uuid, Map<String, ?> data, Map<String, ?> extra, long itime) {
        this.stage = logStage;
        this.uuid = uuid;
        this.data = data;
        this.extra = extra;
        this.valueExtra = null;
        this.itime = itime;
    }

    public final void setDispatchTime(long dtime) {
        this.allData.put("dtime", dtime);
    }

    public final void setDpnrt(int dpnrt) {
        this.allData.put("dpnrt", dpnrt);
    }

    /**
     * Builds a map suited to valueExtra; for example, errmsg "load" with exception message
     * "timeout" gives "load: timeout", and a null exception keeps "load".
     */
    public static Map<String, Object> buildErrorMap(Exception exception, String sdkecode, String errmsg) {
        Map<String, Object> value = new HashMap<>();
        value.put("sdkecode", sdkecode);
        if (exception != null) {
            value.put("errmsg", errmsg + ": " + exception.getMessage());
        } else {
            value.put("errmsg", errmsg);
        }
        return value;
    }

    /**
     * Unlike buildErrorMap, this needs a non-null exception, because getMessage is called on it
     * directly; the log has no request id, so AdLogger uploads it under SDK_INIT.
     */
    public static AdErrorLog createErrorLog(Exception exception, String sdkecode, String errmsg) {
        Map<String, Object> params = new HashMap<>();
        params.put("sdkecode", sdkecode);
        params.put("errmsg", errmsg + ": " + exception.getMessage());
        return new AdErrorLog(SDKLogStage.YTAdSDKErrorStage, null, null, null, params);
    }

    @Override
    public final String toString() {
        return "SDKLog{" +
                "stage=" + stage +
                ", uuid='" + uuid + '\'' +
                ", data=" + data +
                ", extra=" + extra +
                ", valueExtra=" + valueExtra +
                ", itime=" + itime +
                ", allData=" + allData +
                '}';
    }
}

package unnamed;

import com.tosin.sdk.datasource.bean.AddRequestAdBody;
import com.tosin.sdk.datasource.bean.InItBody;
import com.tosin.sdk.datasource.bean.InitDeviceBody;
import com.tosin.sdk.datasource.bean.PositionBody;
import com.tosin.sdk.datasource.bean.RewardCallbackBody;

import kotlin.coroutines.Continuation;

/**
 * Server endpoints for device data, position config, reward callbacks and ad request data. Each
 * path holds a {version} placeholder that matches the name on the version argument.
 */
public interface PositionApi {
    public static final PositionApiCompanion Companion = PositionApiCompanion.INSTANCE;

    /**
     * Every call takes a Continuation, so it is a Kotlin suspend function as seen from Java. The
     * returned Object is either the result or the coroutine suspension marker.
     */
    @ad.o_2("/api/behaviorData/{version}/addInitDeviceData")
    Object postInitDeviceData(@ad.s_2("version") String version, @ad.a_2 InitDeviceBody initDeviceBody, Continuation continuation);

    @ad.o_2("/api/{version}/position/config/init")
    Object postInitConfig(@ad.s_2("version") String version, @ad.a_2 InItBody inItBody, Continuation continuation);

    @ad.o_2("/api/{version}/position/config/get")
    Object postPositionConfig(@ad.s_2("version") String version, @ad.a_2 PositionBody positionBody, Continuation continuation);

    @ad.o_2("/api/{version}/position/config/rewardCallback")
    Object postRewardCallback(@ad.s_2("version") String version, @ad.a_2 RewardCallbackBody rewardCallbackBody, Continuation continuation);

    @ad.o_2("/api/behaviorData/{version}/addRequestAdData")
    Object postAddRequestAdData(@ad.s_2("version") String version, @ad.a_2 AddRequestAdBody addRequestAdBody, Continuation continuation);
}

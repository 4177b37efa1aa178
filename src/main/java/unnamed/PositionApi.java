package unnamed;

import com.tosin.sdk.datasource.bean.AddRequestAdBody;
import com.tosin.sdk.datasource.bean.InItBody;
import com.tosin.sdk.datasource.bean.InitDeviceBody;
import com.tosin.sdk.datasource.bean.PositionBody;
import com.tosin.sdk.datasource.bean.RewardCallbackBody;

import kotlin.coroutines.Continuation;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Server endpoints for device data, position config, reward callbacks and ad request data. Each
 * path holds a {version} placeholder that matches the name on the version argument.
 */
public interface PositionApi {
    public static final RetrofitClientFactory Companion = RetrofitClientFactory.INSTANCE;

    /**
     * Every call takes a Continuation, so it is a Kotlin suspend function as seen from Java. The
     * returned Object is either the result or the coroutine suspension marker. The continuation's
     * type argument tells Retrofit the response type.
     */
    @POST("/api/behaviorData/{version}/addInitDeviceData")
    Object postInitDeviceData(@Path("version") String version, @Body InitDeviceBody initDeviceBody, Continuation<? super ApiResponse<Object>> continuation);

    @POST("/api/{version}/position/config/init")
    Object postInitConfig(@Path("version") String version, @Body InItBody inItBody, Continuation<? super ApiResponse<String>> continuation);

    @POST("/api/{version}/position/config/get")
    Object postPositionConfig(@Path("version") String version, @Body PositionBody positionBody, Continuation<? super ApiResponse<String>> continuation);

    @POST("/api/{version}/position/config/rewardCallback")
    Object postRewardCallback(@Path("version") String version, @Body RewardCallbackBody rewardCallbackBody, Continuation<? super ApiResponse<Object>> continuation);

    @POST("/api/behaviorData/{version}/addRequestAdData")
    Object postAddRequestAdData(@Path("version") String version, @Body AddRequestAdBody addRequestAdBody, Continuation<? super ApiResponse<Object>> continuation);
}

/*
 * Singleton that loads ad position data, either from an encrypted local cache or by launching a
 * remote-load coroutine, and reports ad request and reward events on its own viewModelScope. init
 * stores appId, appVersion and sdkVersion and launches device initialization. requestAd later
 * copies those stored values into each request body, so init should run first, or bodies carry the
 * initial values. lastRequestTime is state shared across requestAd calls and measures the gap
 * between successive requests.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.tosin.sdk.datasource.bean.AddRequestAdBody
import com.tosin.sdk.datasource.bean.InitDeviceBody
import com.tosin.sdk.datasource.bean.PositionData
import com.tosin.sdk.datasource.bean.RewardCallbackBody
import com.tosin.sdk.utils.AesCbcEncryptor
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

/**
 * 广告位数据加载与广告请求上报
 */
object AdBodyReporter : ViewModel() {


    //sdk参数
    private var appId = ""
    private var appVersion = ""
    private var sdkVersion = ""

    //请求广告的进行时间
    private var lastRequestTime = System.currentTimeMillis()

    /**
     * 加载广告
     */
    fun loadAd(isLocal:Boolean,context: Context,positionId:String,loadSuccess: (PositionData) -> Unit, loadFail: (String) -> Unit){

        // Cache path: any failure ends in loadFail with the exception message instead of
        // propagating, whether a missing entry hits the !! operator, decryption fails or the JSON
        // does not parse.
        if (isLocal){
            try {
                val getCacheString = CacheStore.getInstance(context).getString("posin_data_${positionId}")
                AdUtils.eLog("loadAd___本地缓存___${AesCbcEncryptor.getInstance().decrypt(getCacheString!!)}")
                val positionData =
                    Gson().fromJson(
                        AesCbcEncryptor.getInstance().decrypt(getCacheString),
                        PositionData::class.java
                    )
                loadSuccess(positionData!!)
            }catch (e:Exception){
                AdUtils.logDebug("loadAd___本地缓存___${e.message}")
                loadFail(e.message.toString())
            }
        }else{
            // Remote path: the device id is wrapped in an ObjectRef and handed, with both
            // callbacks, to LoadPositionDataCoroutine, which runs as the launched block.
            val deviceId = Ref.ObjectRef<String>()
            deviceId.element = DeviceInfoProvider.getInstance().getDeviceId(context)
            val getPositionData: LoadPositionDataCoroutine =
                LoadPositionDataCoroutine(
                    context, positionId,loadSuccess,loadFail,
                    deviceId
                )
            this.viewModelScope.launch(block = getPositionData)
        }

    }

    /**
     * 初始化广告参数
     */
    fun init(context: Context,
             appId: String, appVersion: String, sdkVersion: String,

    ) {
        this.appId = appId
        this.appVersion = appVersion
        this.sdkVersion = sdkVersion

        val operateValue = DeviceInfoProvider.getInstance().getDeviceId(context)


        val initDeviceBody = Ref.ObjectRef<InitDeviceBody>()
        initDeviceBody.element = InitDeviceBody(
            operateValue//安卓设备ID
            , appId//应用ID
            , appVersion//app的版本号
            , sdkVersion//sdk的版本号
        )

        val getDevicePosition: InitDeviceCoroutine = InitDeviceCoroutine(initDeviceBody)
        this.viewModelScope.launch(block = getDevicePosition)
    }

    /**
     * 通过此方法请求广告
     */
    fun requestAd(
        context: Context,
        body: AddRequestAdBody,
    ) {
        body.apply {
            imei = DeviceInfoProvider.getInstance().getDeviceId(context)//手机IMEI
            appId = this@AdBodyReporter.appId
            appVersion = this@AdBodyReporter.appVersion
            sdkVersion = this@AdBodyReporter.sdkVersion
            // Type 1 resets the clock and sends an empty requestTime, so its requestTimeConsuming
            // comes out near 0. For example, a type 2 call at 3500 ms after a call at 1000 ms
            // reports "2500" and moves lastRequestTime to 3500.
            if (this.requestBehaviorType == 1) {
                //请求类型为1时重置计时起点
                lastRequestTime = System.currentTimeMillis()
            }
            requestTime =
                if (this.requestBehaviorType == 1) "" else (SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss",
                    Locale.CHINA
                ).format(Date(System.currentTimeMillis())))
            requestTimeConsuming = if (lastRequestTime != 0L) {
                (System.currentTimeMillis() - lastRequestTime).toString()
            } else 0.toString()
            //请求广告耗时记录
            if (lastRequestTime != 0L) {
                lastRequestTime = System.currentTimeMillis()
            }
        }

        // The filled body is sent asynchronously, and requestAd returns before the send finishes.
        this.viewModelScope.launch { asyncRequestAd(body) }//将参数传入

    }

    /**
     * 上报激励回调: sends a verified reward's signed body (rewardCallback); a failed call is logged, a
     * server's rejection (Failure) dropped.
     */
    fun rewardCallback(body: RewardCallbackBody) {
        this.viewModelScope.launch(CoroutineExceptionHandler { _, e -> AdUtils.logDebug("rewardCallback___${e.message}") }) {
            sendRewardCallback(body)
        }
    }

}

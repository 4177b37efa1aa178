package unnamed

import com.tosin.sdk.datasource.bean.AddRequestAdBody

/**
 * 请求广告数据
 * @param body 广告请求参数
 * @return 请求结果
 */
internal class RequestAdLambda(
    private val body: AddRequestAdBody
) {
    suspend operator fun invoke(): Any? {
        // 获取 SdkInitRepository 单例
        val positionApi = SdkInitRepository.lazyHolder.value
        // 发起请求
        return AdRequestProcessor.runSuspend { fetchAd(positionApi, "v1", body) }
    }
}

package unnamed

import com.tosin.sdk.datasource.bean.AddRequestAdBody

// Posts the ad request and wraps the reply: code 200 gives its data, anything else its message as an error.
suspend fun fetchAd(repository: SdkInitRepository, version: String, body: AddRequestAdBody): Any {
    val response = repository.rpEndpoint.postAddRequestAdData(version, body)
    // A null msg produces an Exception whose message is null.
    return if (response.code == 200) SuccessResult(response.data) else Failure(Exception(response.msg))
}

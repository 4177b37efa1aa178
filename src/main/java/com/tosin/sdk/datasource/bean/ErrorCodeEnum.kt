/*
 * Lists the mediation's error codes with their messages, and get finds a constant by its numeric
 * code.
 */
package com.tosin.sdk.datasource.bean

/** Error codes the mediation reports to the app. */
enum class ErrorCodeEnum(val code: Int, val content: String) {
    TYPE_INIT_ERROR(10001, "SDK init failed"),
    TYPE_POSITION_ERROR(10002, "position config could not be loaded"),
    TYPE_ALLPision_LOAD_FAIL_ERROR(20001, "no network filled the position"),
    TYPE_EXPOSURE_ERROR(20006, "exposure failed"),
    TYPE_NO_AD_ERROR(30004, "no ad");

    companion object {
        @JvmStatic
        operator fun get(code: Int): ErrorCodeEnum? = entries.firstOrNull { it.code == code }
    }
}

/*
 * OkHttp interceptor that replaces each request body with an encrypted string from an
 * EncryptionStrategy, keeping the original method, URL and other headers. A request counts as
 * protobuf only when its body's content type is application/x-protobuf. Anything else, including a
 * body with no content type, is treated as text. Protobuf is sent as application/x-protobuf with
 * content-encoding tap_cryptor, and text is sent as plain UTF-8.
 */
package com.tapsdk.tapad;

import androidx.annotation.NonNull;

import com.tapsdk.tapad.log.TapADLogger;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 统一的加密拦截器
 * 支持 Protobuf 和字符串两种请求体的加密
 */
public final class EncryptionInterceptor implements Interceptor {
    public final EncryptionStrategy encryptor;

    /**
     * 构造函数
     * 
     * @param encryptor 加密策略，为 null 时带请求体的请求会抛出异常
     */
    public EncryptionInterceptor(EncryptionStrategy encryptor) {
        this.encryptor = encryptor;
    }

    @NonNull
    @Override
    public final Response intercept(@NonNull Chain chain) throws IOException {
        Request original = chain.request();
        RequestBody requestBody = original.body();

        // 如果没有请求体，直接通过
        if (requestBody == null) {
            // Requests without a body, such as GETs, pass through untouched even when no strategy
            // is set.
            return chain.proceed(original);
        }

        // 必须有加密策略
        if (encryptor == null) {
            throw new IllegalArgumentException("No encryption strategy");
        }

        // 检测请求体类型
        boolean isProtobuf = isProtobufRequest(requestBody);
        
        // Protobuf 与字符串请求体使用不同的 MediaType
        okhttp3.MediaType mediaType = isProtobuf ? MediaTypes.PROTOBUF : MediaTypes.TEXT;

        // 加密请求体（统一处理）
        String encryptedData;
        try {
            // 读取原始数据
            okio.Buffer buffer = new okio.Buffer();
            // The whole body is buffered in memory before encryption. An IOException from writeTo
            // is caught below like any other failure.
            requestBody.writeTo(buffer);
            byte[] originalData = buffer.readByteArray();
            encryptedData = encryptor.encrypt(originalData);
        } catch (Exception e) {
            // Any failure is logged and rethrown unchecked, so the call fails instead of sending
            // the body unencrypted. For example, a cause with message "bad key" produces "Protobuf
            // encryption failed - bad key".
            String errorMsg = (isProtobuf ? "Protobuf" : "String") + " encryption failed";
            if (e.getMessage() != null) {
                errorMsg += " - " + e.getMessage();
            }
            TapADLogger.e("EncryptionInterceptor" + errorMsg, e);
            throw new RuntimeException(errorMsg, e);
        }

        // 创建新的 RequestBody
        RequestBody newBody = RequestBody.create(mediaType, encryptedData);

        // 构建新请求
        Request.Builder builder = original.newBuilder();
        if (isProtobuf) {
            builder.header("Content-Type", "application/x-protobuf")
                   .header("content-encoding", "tap_cryptor");
        } else {
            builder.header("Content-Type", "text/plain; charset=utf-8");
        }
        
        // The original method is kept with the new body, and the header calls above replace any
        // existing Content-Type rather than adding a second one.
        Request encryptedRequest = builder.method(original.method(), newBody).build();

        return chain.proceed(encryptedRequest);
    }

    private boolean isProtobufRequest(RequestBody body) {
        okhttp3.MediaType mediaType = body.contentType();
        if (mediaType == null) {
            return false;
        }
        
        String type = mediaType.type();
        String subtype = mediaType.subtype();
        
        // 检查是否是 application/x-protobuf
        return ("application".equals(type) && "x-protobuf".equals(subtype));
    }
}

/*
 * Builds the SDK's fixed host names and URLs from string pieces when the class loads: host
 * constants, a list of known domain suffixes, and helpers for a default image URL and an HLS video
 * URL. join concatenates its parts in order and buildUrl puts the https scheme in front. As a
 * result, most host constants are bare host names, while adnHost already carries the scheme.
 */
package com.tapsdk.tapad;

/**
 * 域名配置
 */
public final class ExitUrlConfig {

    /**
     * This must stay declared before adnHost. These static finals are computed by method calls, so
     * they are not compile-time constants and are initialized in textual order. If httpScheme came
     * later, adnHost's initializer would read it as null.
     */
    public static final String httpScheme = join("https", "://");

    public final static String dspHost = join("dsp", ".iem", ".sample-cn", ".example");

    public final static String ossHost = join("ad-platform", ".oss-cn-beijing",
            ".cloudstorage", ".example");

    public static final String platformImageHost = join("ad-platform", ".sampleimg", ".example");
    public static final String staticImageHost = join("qn-static", ".sampleimg", ".example");
    public final static String plHost = join("pl", ".sample-cn", ".example");
    public final static String wwwHost = join("www", ".sample", ".example");
    public final static String googleHost = join("www", ".google", ".com");

    public final static String adnHost =
            buildUrl(join("adn", ".sampleapis-cn", ".example"), "");

    /**
     * Domains with no leading subdomain part, e.g. "sample.example".
     */
    public static final String[] knownHosts = {
            join("sample-io", ".example"),
            join("sampleapis-cn", ".example"),
            join("sampleapis", ".example"),
            join("sample-cn", ".example"),
            join("sample", ".example"),
            join("sampleimg", ".example")
    };

    public static String getDefaultImageUrl() {
        String urlPath = join("/MzQ3OTQxNTYxQDYzYzUxZjZkZjBkZDI.jpg",
                "?imageView2/0/w/1280/q/80/format/jpg/interlace/1/ignore-error/1");
        return buildUrl(staticImageHost, urlPath);
    }

    /**
     * 拼接 https 前缀、域名与路径
     */
    public static String buildUrl(String prefix, String content) {
        return httpScheme + prefix + content;
    }

    /**
     * 按顺序拼接各部分
     */
    public static String join(String... parts) {
        // With no parts the result is an empty string; a null part is appended as the text "null".
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    /**
     * 获取 HLS 视频地址
     * @return
     */
    public static String getHlsUrl() {
        return buildUrl(plHost,
                join("/hls/lqJK8gQcP_cB58xTKlhdtyXU4hoi.m3u8", "?ts=1708346107",
                        "&sign=SIGNATURE_PLACEHOLDER"));
    }

}

/*
 * Rendering failure carrying an int error code. Constructors that take no code store
 * ERROR_CODE_UNKNOWN (-1), and the others store the given code.
 */
package com.raldador.templatesdk.ad.api;

/**
 * 渲染异常
 */
public class RenderException extends Exception {

    /**
     * 未知错误
     */
    public static final int ERROR_CODE_UNKNOWN = -1;

    /**
     * Fixed at construction and readable through getCode.
     */
    private final int code;

    public RenderException(String message) {
        super(message);
        this.code = ERROR_CODE_UNKNOWN;
    }

    public RenderException(String message, Throwable cause) {
        super(message, cause);
        this.code = ERROR_CODE_UNKNOWN;
    }

    public RenderException(Throwable cause) {
        super(cause);
        this.code = ERROR_CODE_UNKNOWN;
    }


    public RenderException(int code,String message) {
        super(message);
        this.code = code;
    }

    public RenderException(int code,String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    /**
     * @return 错误码
     */
    public int getCode() {
        return code;
    }
}

/* Stand-in for the Vlion SDK's VlionAdError (not the real one): an error code and description. */
package cn.vlion.ad.inland.core.config;

public class VlionAdError {
    private final int code;
    private final String desc;

    public VlionAdError(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public static VlionAdError noFill(String slotId) {
        return new VlionAdError(204, "no fill for " + slotId);
    }

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}

/* Stand-in for the Adgain SDK's AdRequest (not the real one): holds a load's code id, size and extras. */
package com.adgain.sdk.api;

import java.util.Map;

public class AdRequest {
    private final String codeId;
    private final int width;
    private final int height;
    private final Map<String, Object> extOption;

    private AdRequest(Builder b) {
        codeId = b.codeId;
        width = b.width;
        height = b.height;
        extOption = b.extOption;
    }

    public String getCodeId() {
        return codeId;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public Map<String, Object> getExtOption() {
        return extOption;
    }

    public static class Builder {
        private String codeId;
        private int width;
        private int height;
        private Map<String, Object> extOption;

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setExtOption(Map<String, Object> extOption) {
            this.extOption = extOption;
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}

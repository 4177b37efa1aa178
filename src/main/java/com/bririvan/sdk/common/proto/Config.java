package com.bririvan.sdk.common.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * config.proto (proto3, lite): which server config the SDK runs with.
 */
public final class Config {
    private Config() {
    }

    public static final class ConfigEffectiveInfo extends GeneratedMessageLite<ConfigEffectiveInfo, ConfigEffectiveInfo.Builder> implements MessageLiteOrBuilder {
        public static final int CONFIG_VERSION_FIELD_NUMBER = 1;
        public static final int EFFECTIVE_TIME_FIELD_NUMBER = 2;
        public static final ConfigEffectiveInfo DEFAULT_INSTANCE = new ConfigEffectiveInfo();
        public static volatile Parser<ConfigEffectiveInfo> PARSER;
        public String configVersion_ = "";
        public long effectiveTime_;

        static {
            GeneratedMessageLite.registerDefaultInstance(ConfigEffectiveInfo.class, DEFAULT_INSTANCE);
        }

        public ConfigEffectiveInfo() {
        }

        public String getConfigVersion() {
            return configVersion_;
        }

        public long getEffectiveTime() {
            return effectiveTime_;
        }

        public static ConfigEffectiveInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(ConfigEffectiveInfo prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends GeneratedMessageLite.Builder<ConfigEffectiveInfo, Builder> implements MessageLiteOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public Builder setConfigVersion(String value) {
                value.getClass();
                copyOnWrite();
                instance.configVersion_ = value;
                return this;
            }

            public Builder setEffectiveTime(long value) {
                copyOnWrite();
                instance.effectiveTime_ = value;
                return this;
            }
        }

        @Override
        public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new ConfigEffectiveInfo();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001Ȉ\u0002\u0002",
                            new Object[]{"configVersion_", "effectiveTime_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<ConfigEffectiveInfo> parser = PARSER;
                    if (parser == null) {
                        synchronized (ConfigEffectiveInfo.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }
    }
}

package com.bririvan.sdk.common.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * dm_device.proto (proto3, lite): the device a request comes from.
 */
public final class DMDevice {
    private DMDevice() {
    }

    public static final class Device extends GeneratedMessageLite<Device, Device.Builder> implements MessageLiteOrBuilder {
        public static final int ANDROID_ID_FIELD_NUMBER = 1;
        public static final int OAID_FIELD_NUMBER = 2;
        public static final int MODEL_FIELD_NUMBER = 3;
        public static final Device DEFAULT_INSTANCE = new Device();
        public static volatile Parser<Device> PARSER;
        public String androidId_ = "";
        public String oaid_ = "";
        public String model_ = "";

        static {
            GeneratedMessageLite.registerDefaultInstance(Device.class, DEFAULT_INSTANCE);
        }

        public Device() {
        }

        public String getAndroidId() {
            return androidId_;
        }

        public String getOaid() {
            return oaid_;
        }

        public String getModel() {
            return model_;
        }

        public static Device getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(Device prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends GeneratedMessageLite.Builder<Device, Builder> implements MessageLiteOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public Builder setAndroidId(String value) {
                value.getClass();
                copyOnWrite();
                instance.androidId_ = value;
                return this;
            }

            public Builder setOaid(String value) {
                value.getClass();
                copyOnWrite();
                instance.oaid_ = value;
                return this;
            }

            public Builder setModel(String value) {
                value.getClass();
                copyOnWrite();
                instance.model_ = value;
                return this;
            }
        }

        @Override
        public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new Device();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001Ȉ\u0002Ȉ\u0003Ȉ",
                            new Object[]{"androidId_", "oaid_", "model_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<Device> parser = PARSER;
                    if (parser == null) {
                        synchronized (Device.class) {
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

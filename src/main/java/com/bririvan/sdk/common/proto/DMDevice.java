package com.bririvan.sdk.common.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * dm_device.proto (proto3, lite): the device a request comes from.
 */
public final class DMDevice {
    private DMDevice() {
    }

    public interface DeviceOrBuilder extends MessageLiteOrBuilder {
        String getAndroidId();

        String getOaid();

        String getModel();
    }

    public static final class Device extends GeneratedMessageLite<Device, Device.Builder> implements DeviceOrBuilder {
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

        @Override
        public String getAndroidId() {
            return androidId_;
        }

        @Override
        public String getOaid() {
            return oaid_;
        }

        @Override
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

        public static Device parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static final class Builder extends GeneratedMessageLite.Builder<Device, Builder> implements DeviceOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            @Override
            public String getAndroidId() {
                return instance.getAndroidId();
            }

            public Builder setAndroidId(String value) {
                value.getClass();
                copyOnWrite();
                instance.androidId_ = value;
                return this;
            }

            @Override
            public String getOaid() {
                return instance.getOaid();
            }

            public Builder setOaid(String value) {
                value.getClass();
                copyOnWrite();
                instance.oaid_ = value;
                return this;
            }

            @Override
            public String getModel() {
                return instance.getModel();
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

package com.bririvan.sdk.common.proto;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class Heartbeat {
    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistryLite) {
    }

    public static final class HeartbeatRequest extends GeneratedMessageLite<HeartbeatRequest, HeartbeatRequest.Builder> implements HeartbeatRequestOrBuilder {
        public static final HeartbeatRequest DEFAULT_INSTANCE;
        public static final int APP_FIELD_NUMBER = 6;
        public static final int BOOT_UID_FIELD_NUMBER = 3;
        public static final int CONFIG_EFFECTIVE_INFO_FIELD_NUMBER = 7;
        public static final int DEVICE_FIELD_NUMBER = 5;
        public static final int IS_DEBUG_FIELD_NUMBER = 2;
        public static volatile Parser<HeartbeatRequest> PARSER = null;
        public static final int REQUEST_ID_FIELD_NUMBER = 4;
        public static final int REQUEST_TIME_FIELD_NUMBER = 10;
        public static final int REQUEST_TIME_TS_FIELD_NUMBER = 11;
        public static final int SDK_VERSION_FIELD_NUMBER = 1;
        public MyApp.App app_;
        public int bitField0_;
        public Config.ConfigEffectiveInfo configEffectiveInfo_;
        public DMDevice.Device device_;
        public boolean isDebug_;
        public long requestTimeTs_;
        public String sdkVersion_ = "";
        public String bootUid_ = "";
        public String requestId_ = "";
        public String requestTime_ = "";

        static {
            HeartbeatRequest heartbeatRequest = new HeartbeatRequest();
            DEFAULT_INSTANCE = heartbeatRequest;
            GeneratedMessageLite.registerDefaultInstance(HeartbeatRequest.class, heartbeatRequest);
        }

        @Override
        public String getSdkVersion() {
            return this.sdkVersion_;
        }

        @Override
        public ByteString getSdkVersionBytes() {
            return ByteString.copyFromUtf8(this.sdkVersion_);
        }

        private void setSdkVersion(String value) {
            value.getClass();
            this.sdkVersion_ = value;
        }

        private void clearSdkVersion() {
            this.sdkVersion_ = getDefaultInstance().getSdkVersion();
        }

        private void setSdkVersionBytes(ByteString byteString) {
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.sdkVersion_ = byteString.toStringUtf8();
        }

        @Override
        public boolean getIsDebug() {
            return this.isDebug_;
        }

        private void setIsDebug(boolean value) {
            this.isDebug_ = value;
        }

        private void clearIsDebug() {
            this.isDebug_ = false;
        }

        @Override
        public String getBootUid() {
            return this.bootUid_;
        }

        @Override
        public ByteString getBootUidBytes() {
            return ByteString.copyFromUtf8(this.bootUid_);
        }

        private void setBootUid(String value) {
            value.getClass();
            this.bootUid_ = value;
        }

        private void clearBootUid() {
            this.bootUid_ = getDefaultInstance().getBootUid();
        }

        private void setBootUidBytes(ByteString byteString) {
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.bootUid_ = byteString.toStringUtf8();
        }

        @Override
        public String getRequestId() {
            return this.requestId_;
        }

        @Override
        public ByteString getRequestIdBytes() {
            return ByteString.copyFromUtf8(this.requestId_);
        }

        private void setRequestId(String value) {
            value.getClass();
            this.requestId_ = value;
        }

        private void clearRequestId() {
            this.requestId_ = getDefaultInstance().getRequestId();
        }

        private void setRequestIdBytes(ByteString byteString) {
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.requestId_ = byteString.toStringUtf8();
        }

        @Override
        public boolean hasDevice() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override
        public DMDevice.Device getDevice() {
            DMDevice.Device device = this.device_;
            return device == null ? DMDevice.Device.getDefaultInstance() : device;
        }

        private void setDevice(DMDevice.Device device) {
            device.getClass();
            this.device_ = device;
            this.bitField0_ |= 1;
        }

        private void mergeDevice(DMDevice.Device device) {
            device.getClass();
            DMDevice.Device device2 = this.device_;
            if (device2 == null || device2 == DMDevice.Device.getDefaultInstance()) {
                this.device_ = device;
            } else {
                this.device_ = DMDevice.Device.newBuilder(this.device_).mergeFrom(device).buildPartial();
            }
            this.bitField0_ |= 1;
        }

        private void clearDevice() {
            this.device_ = null;
            this.bitField0_ &= -2;
        }

        @Override
        public boolean hasApp() {
            return (this.bitField0_ & 2) != 0;
        }

        @Override
        public MyApp.App getApp() {
            MyApp.App app = this.app_;
            return app == null ? MyApp.App.getDefaultInstance() : app;
        }

        private void setApp(MyApp.App app) {
            app.getClass();
            this.app_ = app;
            this.bitField0_ = 2 | this.bitField0_;
        }

        private void mergeApp(MyApp.App app) {
            app.getClass();
            MyApp.App app2 = this.app_;
            if (app2 == null || app2 == MyApp.App.getDefaultInstance()) {
                this.app_ = app;
            } else {
                this.app_ = MyApp.App.newBuilder(this.app_).mergeFrom(app).buildPartial();
            }
            this.bitField0_ |= 2;
        }

        private void clearApp() {
            this.app_ = null;
            this.bitField0_ &= -3;
        }

        @Override
        public boolean hasConfigEffectiveInfo() {
            return (this.bitField0_ & 4) != 0;
        }

        @Override
        public Config.ConfigEffectiveInfo getConfigEffectiveInfo() {
            Config.ConfigEffectiveInfo configEffectiveInfo = this.configEffectiveInfo_;
            return configEffectiveInfo == null ? Config.ConfigEffectiveInfo.getDefaultInstance() : configEffectiveInfo;
        }

        private void setConfigEffectiveInfo(Config.ConfigEffectiveInfo configEffectiveInfo) {
            configEffectiveInfo.getClass();
            this.configEffectiveInfo_ = configEffectiveInfo;
            this.bitField0_ |= 4;
        }

        private void mergeConfigEffectiveInfo(Config.ConfigEffectiveInfo configEffectiveInfo) {
            configEffectiveInfo.getClass();
            Config.ConfigEffectiveInfo configEffectiveInfo2 = this.configEffectiveInfo_;
            if (configEffectiveInfo2 == null || configEffectiveInfo2 == Config.ConfigEffectiveInfo.getDefaultInstance()) {
                this.configEffectiveInfo_ = configEffectiveInfo;
            } else {
                this.configEffectiveInfo_ = Config.ConfigEffectiveInfo.newBuilder(this.configEffectiveInfo_).mergeFrom(configEffectiveInfo).buildPartial();
            }
            this.bitField0_ |= 4;
        }

        private void clearConfigEffectiveInfo() {
            this.configEffectiveInfo_ = null;
            this.bitField0_ &= -5;
        }

        @Override
        public String getRequestTime() {
            return this.requestTime_;
        }

        @Override
        public ByteString getRequestTimeBytes() {
            return ByteString.copyFromUtf8(this.requestTime_);
        }

        private void setRequestTime(String value) {
            value.getClass();
            this.requestTime_ = value;
        }

        private void clearRequestTime() {
            this.requestTime_ = getDefaultInstance().getRequestTime();
        }

        private void setRequestTimeBytes(ByteString byteString) {
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.requestTime_ = byteString.toStringUtf8();
        }

        @Override
        public long getRequestTimeTs() {
            return this.requestTimeTs_;
        }

        private void setRequestTimeTs(long value) {
            this.requestTimeTs_ = value;
        }

        private void clearRequestTimeTs() {
            this.requestTimeTs_ = 0;
        }

        public static HeartbeatRequest parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
        }

        public static HeartbeatRequest parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
        }

        public static HeartbeatRequest parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static HeartbeatRequest parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
        }

        public static HeartbeatRequest parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
        }

        public static HeartbeatRequest parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistryLite);
        }

        public static HeartbeatRequest parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static HeartbeatRequest parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static HeartbeatRequest parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static HeartbeatRequest parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static HeartbeatRequest parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static HeartbeatRequest parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(HeartbeatRequest heartbeatRequest) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(heartbeatRequest);
        }

        public static final class Builder extends GeneratedMessageLite.Builder<HeartbeatRequest, Builder> implements HeartbeatRequestOrBuilder {
            private Builder() {
                super(HeartbeatRequest.DEFAULT_INSTANCE);
            }

            @Override
            public String getSdkVersion() {
                return this.instance.getSdkVersion();
            }

            @Override
            public ByteString getSdkVersionBytes() {
                return this.instance.getSdkVersionBytes();
            }

            public Builder setSdkVersion(String value) {
                copyOnWrite();
                ((HeartbeatRequest) this.instance).setSdkVersion(value);
                return this;
            }

            public Builder clearSdkVersion() {
                copyOnWrite();
                ((HeartbeatRequest) this.instance).clearSdkVersion();
                return this;
            }

            public Builder setSdkVersionBytes(ByteString byteString) {
                copyOnWrite();
                ((HeartbeatRequest) this.instance).setSdkVersionBytes(byteString);
                return this;
            }

            @Override
            public boolean getIsDebug() {
                return this.instance.getIsDebug();
            }

            public Builder setIsDebug(boolean value) {
                copyOnWrite();
                ((HeartbeatRequest) this.instance).setIsDebug(value);
                return this;
            }

            public Builder clearIsDebug() {
                copyOnWrite();
                ((HeartbeatRequest) this.instance).clearIsDebug();
                return this;
            }

            @Override
            public String getBootUid() {
                return this.instance.getBootUid();
            }

            @Override
            public ByteString getBootUidBytes() {
                return this.instance.getBootUidBytes();
            }

            public Builder setBootUid(String value) {
                copyOnWrite();
                ((HeartbeatRequest) this.instance).setBootUid(value);
                return this;
            }

            public Builder clearBootUid() {
                copyOnWrite();
                ((HeartbeatRequest) this.instance).clearBootUid();
                return this;
            }

            public Builder setBootUidBytes(ByteString byteString) {
                copyOnWrite();
                ((HeartbeatRequest) this.instance).setBootUidBytes(byteString);
                return this;
            }

            @Override
            public String getRequestId() {
                return this.instance.getRequestId();
            }

            @Override
            public ByteString getRequestIdBytes() {
                return this.instance.getRequestIdBytes();
            }

            public Builder setRequestId(String value) {
                copyOnWrite();
                ((HeartbeatRequest) this.instance).setRequestId(value);
                return this;
            }

            public Builder clearRequestId() {
                copyOnWrite();
                ((HeartbeatRequest) this.instance).clearRequestId();
                return this;
            }

            public Builder setRequestIdBytes(ByteString byteString) {
                copyOnWrite();
                ((HeartbeatRequest) this.instance).setRequestIdBytes(byteString);
                return this;
            }

            @Override
            public boolean hasDevice() {
                return this.instance.hasDevice();
            }

            @Override
            public DMDevice.Device getDevice() {
                return this.instance.getDevice();
            }

            public Builder setDevice(DMDevice.Device device) {
                copyOnWrite();
                ((HeartbeatRequest) this.instance).setDevice(device);
                return this;
            }

            public Builder setDevice(DMDevice.Device.Builder builder) {
                copyOnWrite();
                ((HeartbeatRequest) this.instance).setDevice(builder.build());
                return this;
            }

            public Builder mergeDevice(DMDevice.Device device) {
                copyOnWrite();
                ((HeartbeatRequest) this.instance).mergeDevice(device);
                return this;
            }

            public Builder clearDevice() {
                copyOnWrite();
                ((HeartbeatRequest) this.instance).clearDevice();
                return this;
            }

            @Override
            public boolean hasApp() {
                return this.instance.hasApp();
            }

            @Override
            public MyApp.App getApp() {
                return this.instance.getApp();
            }

            public Builder setApp(MyApp.App app) {
                copyOnWrite();
                ((HeartbeatRequest) this.instance).setApp(app);
                return this;
            }

            public Builder setApp(MyApp.App.Builder builder) {
                copyOnWrite();
                ((HeartbeatRequest) this.instance).setApp(builder.build());
                return this;
            }

            public Builder mergeApp(MyApp.App app) {
                copyOnWrite();
                ((HeartbeatRequest) this.instance).mergeApp(app);
                return this;
            }

            public Builder clearApp() {
                copyOnWrite();
                ((HeartbeatRequest) this.instance).clearApp();
                return this;
            }

            @Override
            public boolean hasConfigEffectiveInfo() {
                return this.instance.hasConfigEffectiveInfo();
            }

            @Override
            public Config.ConfigEffectiveInfo getConfigEffectiveInfo() {
                return this.instance.getConfigEffectiveInfo();
            }

            public Builder setConfigEffectiveInfo(Config.ConfigEffectiveInfo configEffectiveInfo) {
                copyOnWrite();
                ((HeartbeatRequest) this.instance).setConfigEffectiveInfo(configEffectiveInfo);
                return this;
            }

            public Builder setConfigEffectiveInfo(Config.ConfigEffectiveInfo.Builder builder) {
                copyOnWrite();
                ((HeartbeatRequest) this.instance).setConfigEffectiveInfo(builder.build());
                return this;
            }

            public Builder mergeConfigEffectiveInfo(Config.ConfigEffectiveInfo configEffectiveInfo) {
                copyOnWrite();
                ((HeartbeatRequest) this.instance).mergeConfigEffectiveInfo(configEffectiveInfo);
                return this;
            }

            public Builder clearConfigEffectiveInfo() {
                copyOnWrite();
                ((HeartbeatRequest) this.instance).clearConfigEffectiveInfo();
                return this;
            }

            @Override
            public String getRequestTime() {
                return this.instance.getRequestTime();
            }

            @Override
            public ByteString getRequestTimeBytes() {
                return this.instance.getRequestTimeBytes();
            }

            public Builder setRequestTime(String value) {
                copyOnWrite();
                ((HeartbeatRequest) this.instance).setRequestTime(value);
                return this;
            }

            public Builder clearRequestTime() {
                copyOnWrite();
                ((HeartbeatRequest) this.instance).clearRequestTime();
                return this;
            }

            public Builder setRequestTimeBytes(ByteString byteString) {
                copyOnWrite();
                ((HeartbeatRequest) this.instance).setRequestTimeBytes(byteString);
                return this;
            }

            @Override
            public long getRequestTimeTs() {
                return this.instance.getRequestTimeTs();
            }

            public Builder setRequestTimeTs(long value) {
                copyOnWrite();
                ((HeartbeatRequest) this.instance).setRequestTimeTs(value);
                return this;
            }

            public Builder clearRequestTimeTs() {
                copyOnWrite();
                ((HeartbeatRequest) this.instance).clearRequestTimeTs();
                return this;
            }
        }

        @Override
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new HeartbeatRequest();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\t\0\u0001\u0001\u000b\t\0\0\0\u0001\u0208\u0002\u0007\u0003\u0208\u0004\u0208\u0005\u1009\0\u0006\u1009\u0001\u0007\u1009\u0002\n\u0208\u000b\u0002", new Object[]{"bitField0_", "sdkVersion_", "isDebug_", "bootUid_", "requestId_", "device_", "app_", "configEffectiveInfo_", "requestTime_", "requestTimeTs_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<HeartbeatRequest> parser = PARSER;
                    if (parser == null) {
                        synchronized (HeartbeatRequest.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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

        public static HeartbeatRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<HeartbeatRequest> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface HeartbeatRequestOrBuilder extends MessageLiteOrBuilder {
        MyApp.App getApp();

        String getBootUid();

        ByteString getBootUidBytes();

        Config.ConfigEffectiveInfo getConfigEffectiveInfo();

        DMDevice.Device getDevice();

        boolean getIsDebug();

        String getRequestId();

        ByteString getRequestIdBytes();

        String getRequestTime();

        ByteString getRequestTimeBytes();

        long getRequestTimeTs();

        String getSdkVersion();

        ByteString getSdkVersionBytes();

        boolean hasApp();

        boolean hasConfigEffectiveInfo();

        boolean hasDevice();
    }

    public static final class HeartbeatResponse extends GeneratedMessageLite<HeartbeatResponse, HeartbeatResponse.Builder> implements HeartbeatResponseOrBuilder {
        public static final int CODE_FIELD_NUMBER = 1;
        public static final HeartbeatResponse DEFAULT_INSTANCE;
        public static final int MSG_FIELD_NUMBER = 2;
        public static volatile Parser<HeartbeatResponse> PARSER = null;
        public static final int REQUEST_ID_FIELD_NUMBER = 3;
        public int code_;
        public String msg_ = "";
        public String requestId_ = "";

        static {
            HeartbeatResponse heartbeatResponse = new HeartbeatResponse();
            DEFAULT_INSTANCE = heartbeatResponse;
            GeneratedMessageLite.registerDefaultInstance(HeartbeatResponse.class, heartbeatResponse);
        }

        @Override
        public int getCodeValue() {
            return this.code_;
        }

        @Override
        public Status.StatusCode getCode() {
            Status.StatusCode forNumber = Status.StatusCode.forNumber(this.code_);
            return forNumber == null ? Status.StatusCode.UNRECOGNIZED : forNumber;
        }

        private void setCodeValue(int value) {
            this.code_ = value;
        }

        private void setCode(Status.StatusCode statusCode) {
            this.code_ = statusCode.getNumber();
        }

        private void clearCode() {
            this.code_ = 0;
        }

        @Override
        public String getMsg() {
            return this.msg_;
        }

        @Override
        public ByteString getMsgBytes() {
            return ByteString.copyFromUtf8(this.msg_);
        }

        private void setMsg(String value) {
            value.getClass();
            this.msg_ = value;
        }

        private void clearMsg() {
            this.msg_ = getDefaultInstance().getMsg();
        }

        private void setMsgBytes(ByteString byteString) {
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.msg_ = byteString.toStringUtf8();
        }

        @Override
        public String getRequestId() {
            return this.requestId_;
        }

        @Override
        public ByteString getRequestIdBytes() {
            return ByteString.copyFromUtf8(this.requestId_);
        }

        private void setRequestId(String value) {
            value.getClass();
            this.requestId_ = value;
        }

        private void clearRequestId() {
            this.requestId_ = getDefaultInstance().getRequestId();
        }

        private void setRequestIdBytes(ByteString byteString) {
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.requestId_ = byteString.toStringUtf8();
        }

        public static HeartbeatResponse parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
        }

        public static HeartbeatResponse parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
        }

        public static HeartbeatResponse parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static HeartbeatResponse parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
        }

        public static HeartbeatResponse parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
        }

        public static HeartbeatResponse parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistryLite);
        }

        public static HeartbeatResponse parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static HeartbeatResponse parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static HeartbeatResponse parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static HeartbeatResponse parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static HeartbeatResponse parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static HeartbeatResponse parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(HeartbeatResponse heartbeatResponse) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(heartbeatResponse);
        }

        public static final class Builder extends GeneratedMessageLite.Builder<HeartbeatResponse, Builder> implements HeartbeatResponseOrBuilder {
            private Builder() {
                super(HeartbeatResponse.DEFAULT_INSTANCE);
            }

            @Override
            public int getCodeValue() {
                return this.instance.getCodeValue();
            }

            public Builder setCodeValue(int value) {
                copyOnWrite();
                ((HeartbeatResponse) this.instance).setCodeValue(value);
                return this;
            }

            @Override
            public Status.StatusCode getCode() {
                return this.instance.getCode();
            }

            public Builder setCode(Status.StatusCode statusCode) {
                copyOnWrite();
                ((HeartbeatResponse) this.instance).setCode(statusCode);
                return this;
            }

            public Builder clearCode() {
                copyOnWrite();
                ((HeartbeatResponse) this.instance).clearCode();
                return this;
            }

            @Override
            public String getMsg() {
                return this.instance.getMsg();
            }

            @Override
            public ByteString getMsgBytes() {
                return this.instance.getMsgBytes();
            }

            public Builder setMsg(String value) {
                copyOnWrite();
                ((HeartbeatResponse) this.instance).setMsg(value);
                return this;
            }

            public Builder clearMsg() {
                copyOnWrite();
                ((HeartbeatResponse) this.instance).clearMsg();
                return this;
            }

            public Builder setMsgBytes(ByteString byteString) {
                copyOnWrite();
                ((HeartbeatResponse) this.instance).setMsgBytes(byteString);
                return this;
            }

            @Override
            public String getRequestId() {
                return this.instance.getRequestId();
            }

            @Override
            public ByteString getRequestIdBytes() {
                return this.instance.getRequestIdBytes();
            }

            public Builder setRequestId(String value) {
                copyOnWrite();
                ((HeartbeatResponse) this.instance).setRequestId(value);
                return this;
            }

            public Builder clearRequestId() {
                copyOnWrite();
                ((HeartbeatResponse) this.instance).clearRequestId();
                return this;
            }

            public Builder setRequestIdBytes(ByteString byteString) {
                copyOnWrite();
                ((HeartbeatResponse) this.instance).setRequestIdBytes(byteString);
                return this;
            }
        }

        @Override
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new HeartbeatResponse();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0003\0\0\u0001\u0003\u0003\0\0\0\u0001\f\u0002\u0208\u0003\u0208", new Object[]{"code_", "msg_", "requestId_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<HeartbeatResponse> parser = PARSER;
                    if (parser == null) {
                        synchronized (HeartbeatResponse.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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

        public static HeartbeatResponse getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<HeartbeatResponse> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface HeartbeatResponseOrBuilder extends MessageLiteOrBuilder {
        Status.StatusCode getCode();

        int getCodeValue();

        String getMsg();

        ByteString getMsgBytes();

        String getRequestId();

        ByteString getRequestIdBytes();
    }
}

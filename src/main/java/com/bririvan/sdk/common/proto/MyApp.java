package com.bririvan.sdk.common.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class MyApp {

    public static final class App extends GeneratedMessageLite<App, App.Builder> implements AppOrBuilder {
        public static volatile Parser<App> PARSER;

        public static final App DEFAULT_INSTANCE = new App();

        public App() {
            this.packageName_ = "";
            this.appName_ = "";
            this.appVersion_ = "";
            this.appStoreVersion_ = "";
        }

        public static final class Builder extends GeneratedMessageLite.Builder<App, App.Builder> implements AppOrBuilder {
            private Builder() {
                super(App.DEFAULT_INSTANCE);
            }


            public Builder clearAppName() {
                copyOnWrite();
                ((App) this.instance).clearAppName();
                return this;
            }

            public Builder clearAppStoreVersion() {
                copyOnWrite();
                ((App) this.instance).clearAppStoreVersion();
                return this;
            }

            public Builder clearAppVersion() {
                copyOnWrite();
                ((App) this.instance).clearAppVersion();
                return this;
            }


            public Builder clearPackageName() {
                copyOnWrite();
                ((App) this.instance).clearPackageName();
                return this;
            }

            public String getAppName() {
                return ((App) this.instance).getAppName();
            }

            public ByteString getAppNameBytes() {
                return ((App) this.instance).getAppNameBytes();
            }

            public String getAppStoreVersion() {
                return ((App) this.instance).getAppStoreVersion();
            }

            public ByteString getAppStoreVersionBytes() {
                return ((App) this.instance).getAppStoreVersionBytes();
            }

            public String getAppVersion() {
                return ((App) this.instance).getAppVersion();
            }

            public ByteString getAppVersionBytes() {
                return ((App) this.instance).getAppVersionBytes();
            }

            public String getPackageName() {
                return ((App) this.instance).getPackageName();
            }

            public ByteString getPackageNameBytes() {
                return ((App) this.instance).getPackageNameBytes();
            }

            public Builder setAppName(String value) {
                copyOnWrite();
                ((App) this.instance).setAppName(value);
                return this;
            }

            public Builder setAppNameBytes(ByteString value) {
                copyOnWrite();
                ((App) this.instance).setAppNameBytes(value);
                return this;
            }


            public Builder setAppStoreVersion(String value) {
                copyOnWrite();
                ((App) this.instance).setAppStoreVersion(value);
                return this;
            }

            public Builder setAppStoreVersionBytes(ByteString value) {
                copyOnWrite();
                ((App) this.instance).setAppStoreVersionBytes(value);
                return this;
            }

            public Builder setAppVersion(String value) {
                copyOnWrite();
                ((App) this.instance).setAppVersion(value);
                return this;
            }

            public Builder setAppVersionBytes(ByteString value) {
                copyOnWrite();
                ((App) this.instance).setAppVersionBytes(value);
                return this;
            }

            public Builder setPackageName(String value) {
                copyOnWrite();
                ((App) this.instance).setPackageName(value);
                return this;
            }

            public Builder setPackageNameBytes(ByteString value) {
                copyOnWrite();
                ((App) this.instance).setPackageNameBytes(value);
                return this;
            }
        }


        @Override
        public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new App();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0004\u0000\u0000\u0001\u0005\u0004\u0000\u0000\u0000\u0001Ȉ\u0002Ȉ\u0004Ȉ\u0005Ȉ", new Object[]{
                            "packageName_",
                            "appName_",
                            "appVersion_",
                            "appStoreVersion_"
                    });
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<App> parser = PARSER;
                    if (parser == null) {
                        synchronized (App.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return Byte.valueOf((byte) 1);
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static final int PACKAGE_NAME_FIELD_NUMBER = 1;

        public String packageName_;

        public String getPackageName() {
            return this.packageName_;
        }

        public ByteString getPackageNameBytes() {
            return ByteString.copyFromUtf8(this.packageName_);
        }

        private void setPackageName(String value) {
            value.getClass();
            this.packageName_ = value;
        }


        private void setPackageNameBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            this.packageName_ = value.toStringUtf8();
        }

        private void clearPackageName() {
            this.packageName_ = getDefaultInstance().getPackageName();
        }

        public static final int APP_NAME_FIELD_NUMBER = 2;

        public String appName_;


        public String getAppName() {
            return this.appName_;
        }


        public ByteString getAppNameBytes() {
            return ByteString.copyFromUtf8(this.appName_);
        }

        private void setAppName(String value) {
            value.getClass();
            this.appName_ = value;
        }


        private void setAppNameBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            this.appName_ = value.toStringUtf8();
        }


        private void clearAppName() {
            this.appName_ = getDefaultInstance().getAppName();
        }

        public static final int APP_VERSION_FIELD_NUMBER = 4;

        public String appVersion_;


        public String getAppVersion() {
            return this.appVersion_;
        }


        public ByteString getAppVersionBytes() {
            return ByteString.copyFromUtf8(this.appVersion_);
        }

        private void setAppVersion(String value) {
            value.getClass();
            this.appVersion_ = value;
        }


        private void setAppVersionBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            this.appVersion_ = value.toStringUtf8();
        }


        private void clearAppVersion() {
            this.appVersion_ = getDefaultInstance().getAppVersion();
        }

        public static final int APP_STORE_VERSION_FIELD_NUMBER = 5;

        public String appStoreVersion_;


        public String getAppStoreVersion() {
            return this.appStoreVersion_;
        }

        public ByteString getAppStoreVersionBytes() {
            return ByteString.copyFromUtf8(this.appStoreVersion_);
        }

        private void setAppStoreVersion(String value) {
            value.getClass();
            this.appStoreVersion_ = value;
        }



        private void setAppStoreVersionBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            this.appStoreVersion_ = value.toStringUtf8();
        }



        private void clearAppStoreVersion() {
            this.appStoreVersion_ = getDefaultInstance().getAppStoreVersion();
        }

        public static App parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (App) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static App parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (App) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static App parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (App) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static App parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (App) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static App parseFrom(InputStream input) throws InvalidProtocolBufferException {
            return (App) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static App parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (App) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static App parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
            return (App) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static App parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (App) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static App parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
            return (App) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static App parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (App) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(App prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static App getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<App> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(App.class, DEFAULT_INSTANCE);
        }

        public static App parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return (App) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static App parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (App) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
    }

    public interface AppOrBuilder extends MessageLiteOrBuilder {
        String getAppName();

        ByteString getAppNameBytes();


        String getAppStoreVersion();

        ByteString getAppStoreVersionBytes();


        String getAppVersion();

        ByteString getAppVersionBytes();


        String getPackageName();

        ByteString getPackageNameBytes();
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }
}

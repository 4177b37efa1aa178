package com.bririvan.sdk.common.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * dm_ads_api.proto (proto3, lite): the SDK's own ads, as the DM server answers an ad request:
 * seats, each with its ads.
 */
public final class DMAdsApi {
    private DMAdsApi() {
    }

    public static final class RTBAdsResponseInfo extends GeneratedMessageLite<RTBAdsResponseInfo, RTBAdsResponseInfo.Builder> implements MessageLiteOrBuilder {
        public static final class Seat extends GeneratedMessageLite<Seat, Seat.Builder> implements MessageLiteOrBuilder {
            public static final class Ad extends GeneratedMessageLite<Ad, Ad.Builder> implements MessageLiteOrBuilder {
                public String adId_ = "";
                public String title_ = "";
                public String desc_ = "";
                public String imageUrl_ = "";
                public String videoUrl_ = "";
                public long price_;

                public static final Ad DEFAULT_INSTANCE = new Ad();
                public static volatile Parser<Ad> PARSER;

                static {
                    GeneratedMessageLite.registerDefaultInstance(Ad.class, DEFAULT_INSTANCE);
                }

                public Ad() {
                }

                public static Ad getDefaultInstance() {
                    return DEFAULT_INSTANCE;
                }

                public static Builder newBuilder() {
                    return DEFAULT_INSTANCE.createBuilder();
                }

                public static Ad parseFrom(byte[] data) throws InvalidProtocolBufferException {
                    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
                }

                public String getAdId() {
                    return adId_;
                }

                public String getTitle() {
                    return title_;
                }

                public String getDesc() {
                    return desc_;
                }

                public String getImageUrl() {
                    return imageUrl_;
                }

                public String getVideoUrl() {
                    return videoUrl_;
                }

                public long getPrice() {
                    return price_;
                }

                public static final class Builder extends GeneratedMessageLite.Builder<Ad, Builder> {
                    private Builder() {
                        super(DEFAULT_INSTANCE);
                    }

                    public Builder setAdId(String value) {
                        value.getClass();
                        copyOnWrite();
                        instance.adId_ = value;
                        return this;
                    }

                    public Builder setTitle(String value) {
                        value.getClass();
                        copyOnWrite();
                        instance.title_ = value;
                        return this;
                    }

                    public Builder setDesc(String value) {
                        value.getClass();
                        copyOnWrite();
                        instance.desc_ = value;
                        return this;
                    }

                    public Builder setImageUrl(String value) {
                        value.getClass();
                        copyOnWrite();
                        instance.imageUrl_ = value;
                        return this;
                    }

                    public Builder setVideoUrl(String value) {
                        value.getClass();
                        copyOnWrite();
                        instance.videoUrl_ = value;
                        return this;
                    }

                    public Builder setPrice(long value) {
                        copyOnWrite();
                        instance.price_ = value;
                        return this;
                    }

                }

                @Override
                public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
                    switch (method) {
                        case NEW_MUTABLE_INSTANCE:
                            return new Ad();
                        case NEW_BUILDER:
                            return new Builder();
                        case BUILD_MESSAGE_INFO:
                            return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0006\u0000\u0000\u0001\u0006\u0006\u0000\u0000\u0000\u0001Ȉ\u0002Ȉ\u0003Ȉ\u0004Ȉ\u0005Ȉ\u0006\u0002", new Object[]{"adId_", "title_", "desc_", "imageUrl_", "videoUrl_", "price_"});
                        case GET_DEFAULT_INSTANCE:
                            return DEFAULT_INSTANCE;
                        case GET_PARSER:
                            Parser<Ad> parser = PARSER;
                            if (parser == null) {
                                synchronized (Ad.class) {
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

            public Internal.ProtobufList<Ad> ad_ = emptyProtobufList();

            public static final Seat DEFAULT_INSTANCE = new Seat();
            public static volatile Parser<Seat> PARSER;

            static {
                GeneratedMessageLite.registerDefaultInstance(Seat.class, DEFAULT_INSTANCE);
            }

            public Seat() {
            }

            public static Seat getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            public static Builder newBuilder() {
                return DEFAULT_INSTANCE.createBuilder();
            }

            public static Seat parseFrom(byte[] data) throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
            }

            public int getAdCount() {
                return ad_.size();
            }

            public Ad getAd(int index) {
                return ad_.get(index);
            }

            public static final class Builder extends GeneratedMessageLite.Builder<Seat, Builder> {
                private Builder() {
                    super(DEFAULT_INSTANCE);
                }

                public Builder addAd(Ad value) {
                    value.getClass();
                    copyOnWrite();
                    if (!instance.ad_.isModifiable()) {
                        instance.ad_ = GeneratedMessageLite.mutableCopy(instance.ad_);
                    }
                    instance.ad_.add(value);
                    return this;
                }

            }

            @Override
            public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
                switch (method) {
                    case NEW_MUTABLE_INSTANCE:
                        return new Seat();
                    case NEW_BUILDER:
                        return new Builder();
                    case BUILD_MESSAGE_INFO:
                        return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b", new Object[]{"ad_", Ad.class});
                    case GET_DEFAULT_INSTANCE:
                        return DEFAULT_INSTANCE;
                    case GET_PARSER:
                        Parser<Seat> parser = PARSER;
                        if (parser == null) {
                            synchronized (Seat.class) {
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

        public Internal.ProtobufList<Seat> seat_ = emptyProtobufList();

        public static final RTBAdsResponseInfo DEFAULT_INSTANCE = new RTBAdsResponseInfo();
        public static volatile Parser<RTBAdsResponseInfo> PARSER;

        static {
            GeneratedMessageLite.registerDefaultInstance(RTBAdsResponseInfo.class, DEFAULT_INSTANCE);
        }

        public RTBAdsResponseInfo() {
        }

        public static RTBAdsResponseInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        public static RTBAdsResponseInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public int getSeatCount() {
            return seat_.size();
        }

        public Seat getSeat(int index) {
            return seat_.get(index);
        }

        public static final class Builder extends GeneratedMessageLite.Builder<RTBAdsResponseInfo, Builder> {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public Builder addSeat(Seat value) {
                value.getClass();
                copyOnWrite();
                if (!instance.seat_.isModifiable()) {
                    instance.seat_ = GeneratedMessageLite.mutableCopy(instance.seat_);
                }
                instance.seat_.add(value);
                return this;
            }

        }

        @Override
        public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new RTBAdsResponseInfo();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b", new Object[]{"seat_", Seat.class});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<RTBAdsResponseInfo> parser = PARSER;
                    if (parser == null) {
                        synchronized (RTBAdsResponseInfo.class) {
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

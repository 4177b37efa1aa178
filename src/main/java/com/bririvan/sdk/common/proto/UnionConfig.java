/*
 * Defines the dsp ids that the server config uses for each outside network. forNumber maps a wire
 * number back to a constant, and internalGetValueMap gives the protobuf runtime that same lookup.
 */
package com.bririvan.sdk.common.proto;

import com.google.protobuf.Internal;

/**
 * union_config.proto (proto3, lite): the outside networks the SDK aggregates. The numbers are
 * the dsp ids of the server config.
 */
public final class UnionConfig {
    private UnionConfig() {
    }

    public enum UnionDspId implements Internal.EnumLite {
        UNION_UNKNOWN(0),
        UNION_GDT(1),
        UNION_GROMORE(2),
        UNION_KUAISHOU(3),
        UNION_MOXIU(4),
        /**
         * Stands for a number this build does not know; getNumber throws for it rather than return
         * -1.
         */
        UNRECOGNIZED(-1);

        private static final Internal.EnumLiteMap<UnionDspId> VALUE_MAP = UnionDspId::forNumber;
        private final int value;

        UnionDspId(int value) {
            this.value = value;
        }

        @Override
        public final int getNumber() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            }
            return value;
        }

        /**
         * Scans every constant but skips UNRECOGNIZED, so -1 never matches; an unknown number such
         * as 7 returns null, not a constant.
         */
        public static UnionDspId forNumber(int value) {
            for (UnionDspId id : values()) {
                if (id != UNRECOGNIZED && id.value == value) {
                    return id;
                }
            }
            return null;
        }

        public static Internal.EnumLiteMap<UnionDspId> internalGetValueMap() {
            return VALUE_MAP;
        }
    }
}

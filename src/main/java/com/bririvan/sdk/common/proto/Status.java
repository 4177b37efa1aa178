/*
 * Defines a protobuf-lite enum of status codes and looks them up by number. forNumber maps 0 to 4
 * to constants and returns null for any other number. The value map and the verifier both delegate
 * to forNumber, so a number counts as valid exactly when forNumber finds it. UNRECOGNIZED carries
 * -1 but forNumber never returns it, and getNumber throws for it.
 */
package com.bririvan.sdk.common.proto;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Internal;

public final class Status {
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public enum StatusCode implements Internal.EnumLite {
        OK(0),
        HTTP_RECEIVE_FAILED(1),
        CONTENT_PARSE_FAILED(2),
        REQUIRED_FILED_MISS_ERROR(3),
        INTERNAL_ERROR(4),
        UNRECOGNIZED(-1);

        /**
         * Each _VALUE constant repeats the number given to the matching constant, so
         * CONTENT_PARSE_FAILED_VALUE is 2.
         */
        public static final int CONTENT_PARSE_FAILED_VALUE = 2;
        public static final int HTTP_RECEIVE_FAILED_VALUE = 1;
        public static final int INTERNAL_ERROR_VALUE = 4;
        public static final int OK_VALUE = 0;
        public static final int REQUIRED_FILED_MISS_ERROR_VALUE = 3;

        public static final Internal.EnumLiteMap<StatusCode> internalValueMap = new Internal.EnumLiteMap<StatusCode>() {
            @Override
            public StatusCode findValueByNumber(int i) {
                return StatusCode.forNumber(i);
            }
        };
        public final int value;

        public static final class StatusCodeVerifier implements Internal.EnumVerifier {
            public static final Internal.EnumVerifier INSTANCE = new StatusCodeVerifier();

            @Override
            public boolean isInRange(int number) {
                // For example, isInRange(3) is true, while isInRange(-1) is false because
                // forNumber(-1) returns null even though UNRECOGNIZED holds -1.
                return StatusCode.forNumber(number) != null;
            }
        }

        @Deprecated
        public static StatusCode valueOf(int value) {
            // This is an alias that gives the same result as forNumber, including null for unknown
            // numbers.
            return forNumber(value);
        }

        public static StatusCode forNumber(int value) {
            if (value == 0) {
                return OK;
            }
            switch (value) {
                case 1:
                    return HTTP_RECEIVE_FAILED;
                case 2:
                    return CONTENT_PARSE_FAILED;
                case 3:
                    return REQUIRED_FILED_MISS_ERROR;
                case 4:
                    return INTERNAL_ERROR;
                default:
                    // An unknown number yields null rather than UNRECOGNIZED, so callers must
                    // check for null; for example, forNumber(7) is null.
                    return null;
            }
        }

        public static Internal.EnumLiteMap<StatusCode> internalGetValueMap() {
            return internalValueMap;
        }

        public static Internal.EnumVerifier internalGetVerifier() {
            return StatusCodeVerifier.INSTANCE;
        }

        @Override
        public final int getNumber() {
            // Only UNRECOGNIZED reaches the throw, so its stored -1 is never reported as a number.
            if (this != UNRECOGNIZED) {
                return this.value;
            }
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }

        private StatusCode(int value) {
            this.value = value;
        }
    }
}

/* Stand-in for the TopOn SDK's ATAdConst (not the real one): the currency units an eCPM is asked in. */
package com.anythink.core.api;

public final class ATAdConst {
    private ATAdConst() {
    }

    public static final class CURRENCY {
        /** RMB cents: the unit of the shared stand-in setting's eCPM. */
        public static final int RMB_CENT = 1;

        private CURRENCY() {
        }
    }
}

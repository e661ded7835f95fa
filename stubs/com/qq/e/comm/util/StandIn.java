// Stand-in for the GDT ad SDK: the shared parts of the stand-in (the missing-position-id failure; the rest is AdStandIn).
package com.qq.e.comm.util;

import standin.AdStandIn;

/** Not part of the SDK's API: the stand-in's own helpers, shared by its packages. */
public final class StandIn extends AdStandIn {
    private StandIn() {
    }

    /** The failure that a load with no position id answers with, else null. */
    public static AdError noPosId(String posId) {
        return StringUtil.isEmpty(posId) ? new AdError(4001, "posId is empty") : null;
    }
}

// Stand-in for the Baidu ad SDK: the shared parts of the stand-in (its sample text; the rest is AdStandIn).
package com.baidu.mobads;

import standin.AdStandIn;

final class StandIn extends AdStandIn {
    static final String TEXT = TITLE + "\n" + DESCRIPTION;

    private StandIn() {
    }
}

// Stand-in for the KS ad SDK: AdScene, the description of one ad request.
package com.kwad.sdk.protocol.model;

public class AdScene {
    public long posId;
    public int adNum = 1;

    public AdScene(long posId) {
        this.posId = posId;
    }
}

// Stand-in for the GDT ad SDK: ADSize, the wanted size of a template ad (-1 full width, -2 auto height).
package com.qq.e.ads.nativ;

public class ADSize {
    /**
     * Size dropped; GDT lays out by it.
     */
    public ADSize(int width, int height) {
    }
}

// Stand-in for the Yue mediation ad SDK (com.yuemediation.yuead): ad request parameters.
package com.yuemediation.yuead.adapter;

public class AdParam {
    public String slotId;
    public int width;
    public int height;
    public long loadAdTimeOut;

    public static class Builder {
        private final AdParam p = new AdParam();

        public Builder setSlotId(String slotId) {
            p.slotId = slotId;
            return this;
        }

        public Builder setWidth(int width) {
            p.width = width;
            return this;
        }

        public Builder setHight(int height) {
            p.height = height;
            return this;
        }

        public Builder setLoadAdTimeOut(long ms) {
            p.loadAdTimeOut = ms;
            return this;
        }

        public AdParam build() {
            return p;
        }
    }
}

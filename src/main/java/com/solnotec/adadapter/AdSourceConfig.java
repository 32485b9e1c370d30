/*
 * Plain holder describing one ad source: slot, source key, ad unit, and its bidding and enabled
 * flags. The nested builder collects those values through chained setters, and build copies them
 * into a new AdSourceConfig.
 */
package com.solnotec.adadapter;

public class AdSourceConfig {
    public String slotId;
    public String sourceKey;
    /**
     * Defaults to waterfall (false) unless marked as bidding.
     */
    public boolean bidding = false;
    public String adUnitId;
    /**
     * Enabled by default; the builder carries the same default, so a config built without
     * setEnabled stays enabled.
     */
    public boolean enabled = true;
    public String sourceName;

    public static class AdSourceConfigBuilder {
        private String slotId;
        private String sourceKey;
        private boolean bidding;
        public String adUnitId;
        private boolean enabled = true;
        private String sourceName;

        public AdSourceConfigBuilder setSlotId(String slotId) {
            this.slotId = slotId;
            return this;
        }

        public AdSourceConfigBuilder setSourceKey(String sourceKey) {
            this.sourceKey = sourceKey;
            return this;
        }

        /**
         * 是否是竞价广告
         *
         * @param bidding
         */
        public AdSourceConfigBuilder setBidding(boolean bidding) {
            this.bidding = bidding;
            return this;
        }

        public AdSourceConfigBuilder setAdUnitId(String adUnitId) {
            this.adUnitId = adUnitId;
            return this;
        }

        public AdSourceConfigBuilder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        /**
         * Each call returns a new object, so one builder can produce several configs.
         */
        public AdSourceConfig build() {
            AdSourceConfig adSourceConfig = new AdSourceConfig();
            adSourceConfig.sourceKey = sourceKey;
            adSourceConfig.adUnitId = adUnitId;
            adSourceConfig.slotId = slotId;
            adSourceConfig.bidding = bidding;
            adSourceConfig.enabled = enabled;
            adSourceConfig.sourceName = sourceName;
            return adSourceConfig;
        }
    }
}

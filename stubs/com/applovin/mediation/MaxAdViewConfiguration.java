// Stand-in for the AppLovin MAX SDK's MaxAdViewConfiguration (banner adaptive type).
package com.applovin.mediation;

public final class MaxAdViewConfiguration {
    public enum AdaptiveType {
        NONE,
        ANCHORED,
        INLINE
    }

    private final AdaptiveType adaptiveType;

    private MaxAdViewConfiguration(AdaptiveType adaptiveType) {
        this.adaptiveType = adaptiveType;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private AdaptiveType adaptiveType = AdaptiveType.NONE;

        public Builder setAdaptiveType(AdaptiveType adaptiveType) {
            this.adaptiveType = adaptiveType;
            return this;
        }

        public MaxAdViewConfiguration build() {
            return new MaxAdViewConfiguration(adaptiveType);
        }
    }
}

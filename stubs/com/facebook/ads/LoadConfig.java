package com.facebook.ads;

/**
 * Stand-in for the Facebook Audience Network SDK's load configuration: the listener that a load
 * of one ad reports to, built by buildLoadAdConfig().withAdListener(listener).build().
 */
public class LoadConfig<L extends AdListener> {
    final L listener;

    LoadConfig(L listener) {
        this.listener = listener;
    }

    public static class Builder<L extends AdListener> {
        private L listener;

        public Builder<L> withAdListener(L listener) {
            this.listener = listener;
            return this;
        }

        public LoadConfig<L> build() {
            return new LoadConfig<>(listener);
        }
    }
}

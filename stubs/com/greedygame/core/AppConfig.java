package com.greedygame.core;

import android.content.Context;

/** Stand-in for the GreedyGame SDK: its start-up settings, which the stand-in needs none of. */
public class AppConfig {
    public static class Builder {
        public Builder(Context context) {
        }

        public Builder withAppId(String appId) {
            return this;
        }

        public Builder enableAdmobAds(boolean enable) {
            return this;
        }

        public AppConfig build() {
            return new AppConfig();
        }
    }
}

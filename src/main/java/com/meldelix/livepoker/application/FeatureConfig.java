package com.meldelix.livepoker.application;

/**
 * Build-level feature switches. Every feature of this build is on.
 */
public class FeatureConfig {
    private static final FeatureConfig instance = new FeatureConfig();

    public static FeatureConfig getInstance() {
        return instance;
    }

    public boolean isEnabled(String feature) {
        return true;
    }
}

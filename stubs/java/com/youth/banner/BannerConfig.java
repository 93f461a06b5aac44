// Stand-in for the youth Banner library's BannerConfig: the indicator position constant the app uses.
package com.youth.banner;

public class BannerConfig {
    public static final int CENTER = 6;
}

// Stand-in for an Audience Network banner size.
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50
}

// Stand-in for an Audience Network ad (an ad service, not rebuilt).
package com.facebook.ads;

public interface Ad {
}

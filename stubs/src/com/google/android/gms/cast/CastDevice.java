// Stand-in for a Cast device.
package com.google.android.gms.cast;

public class CastDevice {
}

// Stand-in for a Cast session provider type.
package com.google.android.gms.cast.framework;

public abstract class SessionProvider {
}

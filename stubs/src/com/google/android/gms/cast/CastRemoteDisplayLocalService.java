// Stand-in for the Cast remote display service, with the members that zzw uses. There is no
// remote display device here, so the service never starts a session.
package com.google.android.gms.cast;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.google.android.gms.common.api.Status;

import java.util.concurrent.atomic.AtomicBoolean;

public class CastRemoteDisplayLocalService extends Service {

    static final Logger zzeow = new Logger();
    static final AtomicBoolean zzeoz = new AtomicBoolean(false);

    @Override
    public IBinder onBind(Intent intent) {
        return new zza(this);
    }

    boolean zza(String applicationId, CastDevice device, Options options, NotificationSettings settings,
                Context context, ServiceConnection connection, Callbacks callbacks) {
        // Ignores every argument and always reports false, so no remote display session ever
        // starts; the library's service starts a session on the given device.
        return false;
    }

    static final class zza extends Binder {
        final CastRemoteDisplayLocalService zzeqf;

        zza(CastRemoteDisplayLocalService service) {
            zzeqf = service;
        }
    }

    public static class Options {
    }

    public static class NotificationSettings {
    }

    public interface Callbacks {
        void onRemoteDisplaySessionError(Status status);
    }

    static final class Logger {
        void d(String message) {
            Log.d("CastRemoteDisplay", message);
        }

        void a(String message, Object... args) {
            Log.d("CastRemoteDisplay", String.format(message, args));
        }
    }
}

/*
 * Checks how zzw reacts to binding events. It is built with a callback that collects every
 * reported Status into errors. The tests also read the static flag
 * CastRemoteDisplayLocalService.zzeoz before and after each event. Each step sets the flag, fires
 * onServiceConnected or onServiceDisconnected, then asserts the reported code, that the flag was
 * cleared, and where relevant that the connection unbound itself from the application.
 */
package com.google.android.gms.cast;

import android.app.Application;
import android.content.ComponentName;

import com.google.android.gms.common.api.Status;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ZzwTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Status> errors = new ArrayList<>();
    /**
     * errors::add keeps the reports in order, so errors.get(0) is the first and errors.get(1) the
     * second.
     */
    private final zzw connection = new zzw("app", new CastDevice(), new CastRemoteDisplayLocalService.Options(),
            new CastRemoteDisplayLocalService.NotificationSettings(), app, errors::add);

    @Test
    public void aServiceThatCannotStartASessionReportsUnbindsAndClearsTheFlag() {
        // The flag is static and shared, so each step sets it again before checking that the event
        // cleared it.
        CastRemoteDisplayLocalService.zzeoz.set(true);
        connection.onServiceConnected(new ComponentName(app, CastRemoteDisplayLocalService.class),
                new CastRemoteDisplayLocalService().onBind(null));
        assertEquals(2200, errors.get(0).getStatusCode());
        assertFalse(CastRemoteDisplayLocalService.zzeoz.get());
        assertTrue(shadowOf(app).getUnboundServiceConnections().contains(connection));

        CastRemoteDisplayLocalService.zzeoz.set(true);
        // A null component with a zza binder built on null gives the same 2200 report and cleared
        // flag.
        connection.onServiceConnected(null, new CastRemoteDisplayLocalService.zza(null));
        assertEquals(2200, errors.get(1).getStatusCode());
        assertFalse(CastRemoteDisplayLocalService.zzeoz.get());
    }

    @Test
    public void aDisconnectReportsAndAnAlreadyUnboundServiceIsNoError() {
        // unbindService is made to throw IllegalArgumentException, as for a connection already
        // unbound. The disconnect must still report 2201 with its message and clear the flag
        // instead of failing.
        shadowOf(app).setUnbindServiceShouldThrowIllegalArgument(true);
        CastRemoteDisplayLocalService.zzeoz.set(true);
        connection.onServiceDisconnected(null);
        assertEquals(2201, errors.get(0).getStatusCode());
        assertEquals("Service Disconnected", errors.get(0).getStatusMessage());
        assertFalse(CastRemoteDisplayLocalService.zzeoz.get());
    }
}

/*
 * Holds the arguments for starting CastRemoteDisplayLocalService until the bind completes. On
 * connect it takes the service instance out of the binder and passes those arguments, plus this
 * connection, to the service's zza. If there is no instance, if zza returns false, or if the
 * service later disconnects, it reports an error Status to the callbacks, resets the shared zzeoz
 * flag to false and unbinds itself.
 */
package com.google.android.gms.cast;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.google.android.gms.common.api.Status;

final class zzw
  implements ServiceConnection
{
  /**
   * These fields are set once in the constructor and only read when the connection is established.
   */
  private String applicationId;
  private CastDevice device;
  private CastRemoteDisplayLocalService.Options options;
  private CastRemoteDisplayLocalService.NotificationSettings notificationSettings;
  private Context context;
  private CastRemoteDisplayLocalService.Callbacks callbacks;
  
  zzw(String applicationId, CastDevice device, CastRemoteDisplayLocalService.Options options, CastRemoteDisplayLocalService.NotificationSettings settings, Context context, CastRemoteDisplayLocalService.Callbacks callbacks)
  {
    this.applicationId = applicationId;
    this.device = device;
    this.options = options;
    this.notificationSettings = settings;
    this.context = context;
    this.callbacks = callbacks;
  }
  
  @Override
  public final void onServiceConnected(ComponentName name, IBinder binder)
  {
    // The binder carries a reference to the service instance that created it
    CastRemoteDisplayLocalService service = ((CastRemoteDisplayLocalService.zza)binder).zzeqf;
    // Short-circuit order matters: a null service reaches the error path without calling zza, and
    // zza returning false takes the same path.
    if ((service == null) || (!service.zza(this.applicationId, this.device, this.options, this.notificationSettings, this.context, this, this.callbacks)))
    {
      CastRemoteDisplayLocalService.zzeow.d("Connected but unable to get the service instance");
      this.callbacks.onRemoteDisplaySessionError(new Status(2200));
      // The flag is reset only after the callback has been told of the failure.
      CastRemoteDisplayLocalService.zzeoz.set(false);
      try
      {
        // Android's unbindService throws IllegalArgumentException for a connection that is not
        // registered, so that case is logged rather than propagated.
        this.context.unbindService(this);
      }
      catch (IllegalArgumentException e)
      {
        CastRemoteDisplayLocalService.zzeow.a("No need to unbind service, already unbound", new Object[0]);
      }
    }
  }
  
  @Override
  public final void onServiceDisconnected(ComponentName name)
  {
    CastRemoteDisplayLocalService.zzeow.a("onServiceDisconnected", new Object[0]);
    // Disconnection is reported through the same error callback as a failed start, but with a
    // message attached.
    this.callbacks.onRemoteDisplaySessionError(new Status(2201, "Service Disconnected"));
    CastRemoteDisplayLocalService.zzeoz.set(false);
    try
    {
      this.context.unbindService(this);
      return;
    }
    catch (IllegalArgumentException e)
    {
      CastRemoteDisplayLocalService.zzeow.a("No need to unbind service, already unbound", new Object[0]);
    }
  }
}

/*
 * Registers GPS location and satellite-status listeners on the supplied LocationManager, removes
 * them again, and reports registration failures to the supplied handler. a(long, float) adds the
 * status listener g and two GPS update listeners: c with the caller's interval and distance, and b
 * at a fixed 5000 ms and 0 m. b() removes all three, so a(long, float) is expected to run before
 * it. Status events enter through access$4200, which forwards to the private a(int, GpsStatus);
 * that method counts the satellites used in the fix and updates the object passed in as
 * paramState.
 */
package com.amap.api.location;

import android.content.Context;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.amap.api.location.core.AMapLocException;

import java.util.Iterator;

public class d
{
  LocationListener b = new e(this);
  a.a_2 d;
  a e;
  LocationListener c = new f(this);
  public LocationManager a = null;
  Context f;
  private final GpsStatus.Listener g = new g(this);

  static void access$4200(d paramLocator, int paramInt, GpsStatus paramGpsStatus)
  {
    paramLocator.a(paramInt, paramGpsStatus);
  }

  d(Context paramContext, LocationManager paramLocationManager, a.a_2 paramHandler, a paramState)
  {
    this.f = paramContext;
    this.a = paramLocationManager;
    this.e = paramState;
    this.d = paramHandler;
  }
  void a()
  {
  }
  void a(long paramLong, float paramFloat)
  {
    try
    {
      Looper localLooper = this.f.getMainLooper();
      // Gives the calling thread a Looper if it has none; the updates themselves are delivered on
      // the main looper fetched above.
      if (Looper.myLooper() == null)
        Looper.prepare();
      this.a.addGpsStatusListener(this.g);
      this.a.requestLocationUpdates("gps", paramLong, paramFloat, this.c, localLooper);
      this.a.requestLocationUpdates("gps", 5000L, 0.0F, this.b, localLooper);
      return;
    }
    catch (SecurityException localSecurityException) 
    {
		 Message localMessage = new Message();
		 AMapLocation localAMapLocation = new AMapLocation("");
		 localAMapLocation.setAMapException(new AMapLocException("获取基站/WiFi信息为空或失败"));
		 localAMapLocation.setProvider("gps");
		 localMessage.obj = localAMapLocation;
		 localMessage.what = 100;
		 if(this.d != null){
		 this.d.sendMessage(localMessage);
	 }
    }  
    catch (Throwable localThrowable)
    {
    	 localThrowable.printStackTrace();
    	 Message localMessage = new Message();
    	 AMapLocation localAMapLocation = new AMapLocation("");
    	 localAMapLocation.setAMapException(new AMapLocException(String.valueOf(localThrowable.getMessage())));
    	 localAMapLocation.setProvider("gps");
    	 localMessage.obj = localAMapLocation;
    	 localMessage.what = 100;
    	 if (this.d != null)
    	   this.d.sendMessage(localMessage);
    	return;
    }
  }

  /**
   * Assumes a is non-null; each listener is removed only if its field is set.
   */
  void b()
  {
    if (this.c != null)
      this.a.removeUpdates(this.c);
    if (this.g != null)
      this.a.removeGpsStatusListener(this.g);
    if (this.b != null)
      this.a.removeUpdates(this.b);
  }

  private void a(int paramInt, GpsStatus paramGpsStatus)
  {
    // Only satellite-status and stopped events have an effect; GPS_EVENT_STARTED and every other
    // event fall through without action.
    if (paramInt == GpsStatus.GPS_EVENT_SATELLITE_STATUS)
    {
      int maxSatellites = paramGpsStatus.getMaxSatellites();
      int i = 0;
      // The count stops once it exceeds getMaxSatellites.
      Iterator<GpsSatellite> iterator = paramGpsStatus.getSatellites().iterator();
      // count the satellites used in the current fix
      while ((iterator.hasNext()) && (i <= maxSatellites))
      {
    	  if (iterator.next().usedInFix())
          i++;
      }
    
       // With five satellites of which three are used in the fix, i ends at 3, so the current
       // elapsedRealtime is stored in field i of e; two or fewer leaves it untouched.
       if (i >= 3)
         this.e.i = SystemClock.elapsedRealtime();
    }
    else if (paramInt != GpsStatus.GPS_EVENT_STARTED)
      if (paramInt == GpsStatus.GPS_EVENT_STOPPED)
        this.e.b(false);    
  }
}

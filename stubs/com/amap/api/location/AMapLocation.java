// Stand-in for the AMap location SDK location: an Android Location plus the region names and the error.
package com.amap.api.location;

import android.location.Location;

import com.amap.api.location.core.AMapLocException;

public class AMapLocation extends Location {
    String province = "", city = "", district = "", poiName = "";
    private AMapLocException exception = new AMapLocException();

    public AMapLocation(String provider) { super(provider); }

    public AMapLocation(Location location) { super(location); }

    public String getProvince() { return province; }

    public String getCity() { return city; }

    public String getDistrict() { return district; }

    public String getPoiName() { return poiName; }

    public AMapLocException getAMapException() { return exception; }

    public void setAMapException(AMapLocException exception) { this.exception = exception; }
}

// Stand-in for the AMap location SDK 2.x client. The app only configures it (and never starts it), so it
// keeps its option until onDestroy.
package com.amap.api.location;

import android.content.Context;

public class AMapLocationClient {
    private AMapLocationClientOption option;

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) { this.option = option; }

    public void onDestroy() { option = null; }
}

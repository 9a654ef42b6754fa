// Stand-in for the FIR.im SDK (im.fir.sdk.FIR): crash reporting has no server here; init only logs.
package im.fir.sdk;

import android.content.Context;
import android.util.Log;

public class FIR {
    public static void init(Context context) {
        Log.d("FIR", "init " + context.getPackageName());
    }
}

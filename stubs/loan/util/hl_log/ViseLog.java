// Stand-in for the base library's ViseLog: logs an object, formatted.
package loan.util.hl_log;

import android.util.Log;

import com.google.gson.Gson;

public class ViseLog {
    public static void f(Object o) {
        Log.d("ViseLog", o instanceof String ? (String) o : new Gson().toJson(o));
    }
}

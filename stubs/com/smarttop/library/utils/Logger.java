// Stand-in for the smarttop address selector library (not served): its debug log.
package com.smarttop.library.utils;

import android.util.Log;

public class Logger {

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}

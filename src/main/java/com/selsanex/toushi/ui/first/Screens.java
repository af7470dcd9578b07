package com.selsanex.toushi.ui.first;

import android.content.Context;
import android.content.Intent;

/**
 * Opens the screens of other areas by class name (the way MainActivity names its tabs), so the home
 * screens build and run before those areas are in the build.
 */
public final class Screens {

    private Screens() {
    }

    /** An intent for the app's screen at name, e.g. "ui.fouth.activity.VipRechargeActivity". */
    public static Intent of(Context context, String name) {
        return new Intent().setClassName(context, context.getPackageName() + "." + name);
    }
}

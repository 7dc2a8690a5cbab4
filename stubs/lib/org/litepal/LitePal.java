/*
 * Stands in for LitePal 1.x (org.litepal), the SQLite ORM: no registry serves it (jcenter-only).
 * Small working replacement on Android's SQLite: this class keeps the context, tablemanager.Connector
 * opens the database described by assets/litepal.xml, crud.DataSupport / crud.ClusterQuery read and write rows.
 */
package org.litepal;

import android.content.Context;

public class LitePal {

    private static Context context;

    public static void initialize(Context context) {
        LitePal.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getContext() {
        return context;
    }
}

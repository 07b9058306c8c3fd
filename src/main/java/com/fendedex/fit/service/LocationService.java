/*
 * A started service with no work of its own; binding is refused by returning null from onBind.
 */
package com.fendedex.fit.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class LocationService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

}

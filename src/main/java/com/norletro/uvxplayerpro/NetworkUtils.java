/*
 * Reports whether the device has an active network that is connected or still connecting, and
 * returns false when the connectivity service or the active network info is missing.
 */
package com.norletro.uvxplayerpro;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {


    public static boolean isConnectedToNetwork(Context context) {

        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if(connectivityManager != null){
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

            return networkInfo !=null && networkInfo.isConnectedOrConnecting();
        }
        return false;
    }
}

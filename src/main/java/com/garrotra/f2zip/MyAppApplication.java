/*
 * Application entry point that initialises the InMobi SDK with the configured account id and
 * enables MultiDex before any other app code runs.
 */
package com.garrotra.f2zip;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.inmobi.sdk.InMobiSdk;

public class MyAppApplication extends Application {

  private static final String TAG = "MyAppApplication";

  @Override public void onCreate() {
    super.onCreate();
    InMobiSdk.init(getApplicationContext(), AppConstants.Account_ID);

  }

  @Override protected void attachBaseContext(final Context base) {

    super.attachBaseContext(base);
    // MultiDex is installed here, right after the base context is attached.
    MultiDex.install(this);
  }

}

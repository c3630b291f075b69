/*
 * Static ad network identifiers read by the activity and application.
 */
package com.garrotra.f2zip;

public class AppConstants {

  public static String StartApp_App_ID = "YOUR_STARTAPP_APP_ID";
  public static String Account_ID = "YOUR_INMOBI_ACCOUNT_ID";
  public static long INTERSTITIAL_ID=0L;
}

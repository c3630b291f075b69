/*
 * init ignores its context and account id.
 */
package com.inmobi.sdk;

import android.content.Context;

/** Stand-in for the InMobi ad SDK: there is no ad network here, so init has nothing to set up. */
public class InMobiSdk {

  public static void init(Context context, String accountId) {
  }
}

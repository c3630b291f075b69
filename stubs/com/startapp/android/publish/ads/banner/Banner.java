/*
 * showBanner is empty; StartApp's banner displays ads.
 */
package com.startapp.android.publish.ads.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** Stand-in for the StartApp ad SDK's banner: there is no ad network here, so it shows nothing. */
public class Banner extends View {

  public Banner(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void showBanner() {
  }
}

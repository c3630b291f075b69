/*
 * Keeps the listener and a paused flag for tests; load reports failure at once, on the calling
 * thread.
 */
package com.inmobi.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.Map;

/** Stand-in for the InMobi ad SDK's banner: there is no ad network here, so every load fails. */
public class InMobiBanner extends View {

  public interface BannerAdListener {
    void onAdLoadSucceeded(InMobiBanner inMobiBanner);
    void onAdLoadFailed(InMobiBanner inMobiBanner, InMobiAdRequestStatus inMobiAdRequestStatus);
    void onAdDisplayed(InMobiBanner inMobiBanner);
    void onAdDismissed(InMobiBanner inMobiBanner);
    void onAdInteraction(InMobiBanner inMobiBanner, Map<Object, Object> map);
    void onUserLeftApplication(InMobiBanner inMobiBanner);
    void onAdRewardActionCompleted(InMobiBanner inMobiBanner, Map<Object, Object> map);
  }

  private BannerAdListener listener;
  private boolean paused;

  public InMobiBanner(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setListener(BannerAdListener listener) {
    this.listener = listener;
  }

  public BannerAdListener getListener() {
    return listener;
  }

  public void load() {
    listener.onAdLoadFailed(this, new InMobiAdRequestStatus());
  }

  public void pause() {
    paused = true;
  }

  public void resume() {
    paused = false;
  }

  public boolean isPaused() {
    return paused;
  }
}

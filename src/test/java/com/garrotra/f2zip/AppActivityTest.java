/*
 * Robolectric tests that drive AppActivity through its views and read the outcome back from
 * shadows: the shown drawable's source resource, the latest dialog and toast, the wallpaper bitmap
 * and files on external storage. Each test gets a fresh, fully set-up activity, and the helpers
 * find views by id, click them and fetch the chooser that button2 opens. Browsing is checked over
 * all ten drawables, both chooser items on their success and failure paths, and the banner swap
 * through callbacks fired by hand.
 */
package com.garrotra.f2zip;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import com.inmobi.ads.InMobiBanner;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

  /**
   * JUnit builds a new instance per test method, so every test starts from its own activity that
   * setup() has taken through create, start and resume; the controller is kept so later lifecycle
   * steps can be driven.
   */
  private final ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
  private final AppActivity activity = controller.get();

  /**
   * Compares images by the R.drawable id Robolectric records for a drawable decoded from a
   * resource, not by pixels.
   */
  private int shownImage() {
    return shadowOf(((ImageView) activity.findViewById(R.id.imageView1)).getDrawable()).getCreatedFromResId();
  }

  private void click(int id) {
    activity.findViewById(id).performClick();
  }

  /**
   * Returns the newest AlertDialog, which is the chooser only if the click shows it synchronously.
   */
  private ShadowAlertDialog openChooser() {
    click(R.id.button2);
    return shadowOf(ShadowAlertDialog.getLatestAlertDialog());
  }

  @Test
  public void startShowsFirstImage() {
    assertTrue(RuntimeEnvironment.getApplication() instanceof MyAppApplication);
    assertEquals(R.drawable.a, shownImage());
    assertFalse(activity.findViewById(R.id.button1).isEnabled());
    assertTrue(activity.findViewById(R.id.button3).isEnabled());
  }

  @Test
  public void browseStepsThroughTheTenImages() {
    int[] images = {R.drawable.a, R.drawable.b, R.drawable.c, R.drawable.d, R.drawable.e,
        R.drawable.f, R.drawable.g, R.drawable.h, R.drawable.i, R.drawable.j};
    // From index 0 (a), nine button3 clicks reach index 9 (j), which disables button3; nine
    // button1 clicks then walk back from 8 to 0.
    for (int i = 1; i < 10; i++) {
      assertTrue(activity.findViewById(R.id.button3).isEnabled());
      click(R.id.button3);
      assertEquals(images[i], shownImage());
    }
    assertFalse(activity.findViewById(R.id.button3).isEnabled());
    for (int i = 8; i >= 0; i--) {
      assertTrue(activity.findViewById(R.id.button1).isEnabled());
      click(R.id.button1);
      assertEquals(images[i], shownImage());
    }
    assertFalse(activity.findViewById(R.id.button1).isEnabled());
    assertTrue(activity.findViewById(R.id.button3).isEnabled());
  }

  @Test
  public void chooserOffersSetThenSaveAndCancelDoesNothing() {
    ShadowAlertDialog chooser = openChooser();
    assertEquals("Wallpaper", chooser.getTitle().toString());
    assertArrayEquals(new CharSequence[] {"Set As Wallpaper", "Save On SD"}, chooser.getItems());
    // Cancelling picks no item, so no toast may appear.
    ShadowAlertDialog.getLatestAlertDialog().cancel();
    assertNull(ShadowToast.getLatestToast());
  }

  @Test
  public void setAsWallpaperUsesTheImageShown() {
    // One step forward makes the expected wallpaper b, proving the chooser uses the current image
    // rather than the first.
    click(R.id.button3);
    openChooser().clickOnItem(0);
    assertEquals("Wallpaper set", ShadowToast.getTextOfLatestToast());
    Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM);
    assertEquals(R.drawable.b, shadowOf(wallpaper).getCreatedFromResId());
  }

  @Implements(WallpaperManager.class)
  public static class FailingWallpaperManager {
    @Implementation
    protected int setBitmap(Bitmap bitmap, Rect crop, boolean allowBackup, int which) throws IOException {
      throw new IOException("No wallpaper service");
    }
  }

  @Test
  @Config(shadows = FailingWallpaperManager.class)
  public void setAsWallpaperReportsAnError() {
    openChooser().clickOnItem(0);
    assertEquals("Error setting wallpaper", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void saveOnSdWritesAJpegOfTheImageShown() throws Exception {
    click(R.id.button3);
    openChooser().clickOnItem(1);
    assertEquals("Wallpaper saved to SD", ShadowToast.getTextOfLatestToast());
    File[] saved = new File(Environment.getExternalStorageDirectory(), "wallpapers").listFiles();
    assertEquals(1, saved.length);
    // The name ends in .png although the bytes are JPEG, as the next checks show.
    assertTrue(saved[0].getName().matches("\\d+image\\.png"));
    byte[] jpeg = Files.readAllBytes(saved[0].toPath());
    assertEquals(0xFFD8, (jpeg[0] & 255) << 8 | jpeg[1] & 255); // the JPEG start-of-image marker
    int rgb = ImageIO.read(new ByteArrayInputStream(jpeg)).getRGB(5, 5); // b.png is orange, 230 120 20
    // A delta of 2 per channel absorbs the small colour drift of lossy JPEG compression.
    assertEquals(230, rgb >> 16 & 255, 2);
    assertEquals(120, rgb >> 8 & 255, 2);
    assertEquals(20, rgb & 255, 2);
  }

  @Test
  public void saveOnSdIntoAPlainFileSavesNothing() throws Exception {
    File wallpapers = new File(Environment.getExternalStorageDirectory(), "wallpapers");
    // A plain file where the wallpapers directory belongs blocks creating it, so the save must
    // stop silently; isFile confirms the file was left in place.
    assertTrue(wallpapers.createNewFile());
    openChooser().clickOnItem(1);
    assertTrue(wallpapers.isFile());
    assertNull(ShadowToast.getLatestToast());
  }

  @Test
  public void bannersSwapAndFollowTheActivity() {
    InMobiBanner inMobi = activity.findViewById(R.id.banner);
    View startApp = activity.findViewById(R.id.startAppBanner);
    // The stub's load already failed during setup, leaving the StartApp banner shown; success and
    // dismissal are then fired through the listener the activity registered.
    assertEquals(View.GONE, inMobi.getVisibility());
    assertEquals(View.VISIBLE, startApp.getVisibility());
    inMobi.getListener().onAdLoadSucceeded(inMobi);
    assertEquals(View.VISIBLE, inMobi.getVisibility());
    assertEquals(View.GONE, startApp.getVisibility());
    inMobi.getListener().onAdDismissed(inMobi);
    assertEquals(View.GONE, inMobi.getVisibility());
    assertEquals(View.VISIBLE, startApp.getVisibility());
    // The activity's pause and resume must reach the banner, seen through the stub's flag.
    controller.pause();
    assertTrue(inMobi.isPaused());
    controller.resume();
    assertFalse(inMobi.isPaused());
  }
}

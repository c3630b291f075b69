/*
 * Shows ten drawable images one at a time with previous and next buttons, and lets the user either
 * set the shown image as the device wallpaper or write it to a file under external storage. At
 * creation an InMobi banner is loaded, and its listener swaps visibility with a StartApp banner so
 * that the StartApp one is shown when the InMobi ad fails or is dismissed. currentImage is the
 * shared state: the buttons move it, and both dialog actions decode images[currentImage] into
 * mBitmap. onPause and onResume pass the activity lifecycle on to the InMobi banner.
 */
package com.garrotra.f2zip;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.sdk.InMobiSdk;
import com.startapp.android.publish.ads.banner.Banner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.Map;

public class AppActivity extends Activity {
	/**
	 * Resource ids of the gallery images, filled in onCreate; their order is the browsing order.
	 */
	int[] images;
	/**
	 * Index into images of the shown image; the button enabling rules keep it within 0 to
	 * images.length - 1.
	 */
	int currentImage;
	Drawable image;
	ImageView imageView;
	Banner startAdBanner;
	InMobiBanner bannerAd;
	final String setWallpaperLabel = "Set As Wallpaper";
	final String saveOnSdLabel = "Save On SD";
    /**
     * The dialog lists these entries, so position 0 sets the wallpaper and position 1 saves to
     * storage, matching the which values in onSetBtnClick.
     */
    final CharSequence[] items = {setWallpaperLabel, saveOnSdLabel};
	@TargetApi(Build.VERSION_CODES.KITKAT)
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		InMobiSdk.init(AppActivity.this, AppConstants.Account_ID);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { WebView.setWebContentsDebuggingEnabled(true); }
		setContentView(R.layout.main);

		// Any exception while finding or wiring the banners is swallowed, so the gallery setup
		// below still runs.
		try {
			startAdBanner = findViewById(R.id.startAppBanner);
			bannerAd = findViewById(R.id.banner);
			// Fall back to the StartApp banner whenever the InMobi banner is unavailable
			bannerAd.setListener(new InMobiBanner.BannerAdListener() {
				@Override
				public void onAdLoadSucceeded(InMobiBanner inMobiBanner) {
					bannerAd.setVisibility(View.VISIBLE);
					startAdBanner.setVisibility(View.GONE);
				}

				@Override
				public void onAdLoadFailed(InMobiBanner inMobiBanner, InMobiAdRequestStatus inMobiAdRequestStatus) {
					bannerAd.setVisibility(View.GONE);
					startAdBanner.setVisibility(View.VISIBLE);
					startAdBanner.showBanner();
				}

				@Override
				public void onAdDisplayed(InMobiBanner inMobiBanner) {

				}

				@Override
				public void onAdDismissed(InMobiBanner inMobiBanner) {
					bannerAd.setVisibility(View.GONE);
					startAdBanner.setVisibility(View.VISIBLE);
					startAdBanner.showBanner();
				}

				@Override
				public void onAdInteraction(InMobiBanner inMobiBanner, Map<Object, Object> map) {

				}

				@Override
				public void onUserLeftApplication(InMobiBanner inMobiBanner) {

				}

				@Override
				public void onAdRewardActionCompleted(InMobiBanner inMobiBanner, Map<Object, Object> map) {

				}
			});
			bannerAd.load();
		}
		catch(Exception e){

		}

		images = new int[10];
		images[0] = R.drawable.a;
		images[1] = R.drawable.b;
		images[2] = R.drawable.c;
		images[3] = R.drawable.d;
		images[4] = R.drawable.e;
		images[5] = R.drawable.f;
		images[6] = R.drawable.g;
		images[7] = R.drawable.h;
		images[8] = R.drawable.i;
		images[9] = R.drawable.j;

		imageView = findViewById(R.id.imageView1);
		currentImage = 0;
		image = getResources().getDrawable(images[currentImage]);
		imageView.setImageDrawable(image);

		final Button previous = findViewById(R.id.button1);
		final Button next = findViewById(R.id.button3);
		// Starts disabled because index 0 has no earlier image.
		previous.setEnabled(false);
		previous.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Previous is enabled only when currentImage is above 0, so this stays at or above
				// 0; for example, from 1 it goes to 0 and the button disables itself.
				currentImage--;
				image = getResources().getDrawable(images[currentImage]);
				imageView.setImageDrawable(image);
				next.setEnabled(true);
				if (currentImage == 0) { previous.setEnabled(false); }
			}
		});

		// Enabled at start because index 0 leaves nine more images to reach.
		next.setEnabled(true);
		next.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				previous.setEnabled(true);
				currentImage++;
				image = getResources().getDrawable(images[currentImage]);
				imageView.setImageDrawable(image);
				// With ten images the last index is 9; reaching it disables next, so the increment
				// never passes the array end.
				if (currentImage == images.length - 1) { next.setEnabled(false); }
			}
		});

		Button set = findViewById(R.id.button2);
		set.setEnabled(true);
		set.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onSetBtnClick();
			}
		});
	}

	public void onSetBtnClick(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Wallpaper")
                .setItems(items, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the position of the tapped entry in items.
                        switch(which){
                            case 0:
                                setAsWallpaper();
                                break;
                            case 1:
                                saveToSD();
                                break;
                            default:
                                break;
                        }
                    }
                });
        builder.show();
    }

    public void saveToSD(){
        // Decodes the full resource again rather than reusing the displayed Drawable.
        mBitmap = BitmapFactory.decodeResource(getResources(), images[currentImage]);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        FileOutputStream fo ;
        File myFile = new File(Environment.getExternalStorageDirectory().toString());
        // The target folder is "wallpapers" under the external storage root.
        myFile = new File(myFile + "/wallpapers");
        Date curDate = new Date();

        try {
            if(!myFile.exists()) {
                myFile.mkdirs();
            }
            // The name starts with the current time in milliseconds, so saves made at different
            // milliseconds get different files.
            myFile = new File(myFile + File.separator + curDate.getTime() + "image.png");
            myFile.createNewFile();
            fo = new FileOutputStream(myFile);
            // Writes the bytes compressed above at quality 100.
            fo.write(bytes.toByteArray());
            Toast.makeText(AppActivity.this, "Wallpaper saved to SD", Toast.LENGTH_SHORT).show();
            fo.close();
        } catch (IOException e) { e.printStackTrace(); }
    }

    public void setAsWallpaper(){
        // Each action overwrites mBitmap with a fresh decode of the currently shown image.
        mBitmap = BitmapFactory.decodeResource(getResources(), images[currentImage]);
        WallpaperManager myWallpaperManager = WallpaperManager.getInstance(getApplicationContext());
        try {
            myWallpaperManager.setBitmap(mBitmap);
            Toast.makeText(AppActivity.this, "Wallpaper set", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            Toast.makeText(AppActivity.this, "Error setting wallpaper",
                    Toast.LENGTH_SHORT).show();
        }
    }

	@Override
	protected void onPause() {
		super.onPause();
		// Lets the banner pause along with the activity; onResume resumes it.
		bannerAd.pause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		bannerAd.resume();
	}

	/**
	 * Holds the bitmap most recently decoded by saveToSD or setAsWallpaper.
	 */
	Bitmap mBitmap;
}

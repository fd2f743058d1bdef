/*
 * Hosts the card game: it records the screen size in the Singletone, then places the Panel game
 * view in a RelativeLayout with a banner container on top. An AppBrain interstitial is shown right
 * away, an AppBrain banner fills the container, and an AdMob interstitial is configured to show
 * itself once it loads. Pause and resume toggle Singletone.gamePaused, which CardThread checks
 * before each update and draw. The whole layout stays hidden for three seconds after creation.
 */
package solmetia.packi.euchredl;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.appbrain.AppBrain;
import com.appbrain.AppBrainBanner;
import com.appbrain.BannerListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class GameActivity extends Activity implements onGameFinishedListener {
	Singletone s = Singletone.getClientInstance();

	private static final String INTERSTITIAL_UNIT_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID";

	private InterstitialAd interstitialAd;

	Handler handler = new Handler();

	/** The view to show the ad. */
	private AdView adView;

	/* Your ad unit id. Replace with your actual ad unit id. */
	private static final String AD_UNIT_ID = "YOUR_BANNER_AD_UNIT_ID";

	/** The view to show the banner ad. */
	private FrameLayout container;

	@Override
	public void onPause() {
		super.onPause();
		// CardThread keeps locking and posting the canvas while this flag is set, but skips
		// updatePhysics and onDraw until onResume clears it.
		s.gamePaused = true;
	}

	@Override
	public void onResume() {
		super.onResume();
		s.gamePaused = false;
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	/**
	 * Asks for confirmation before leaving. Only the positive button finishes the activity, and
	 * the negative button just lets the dialog close.
	 */
	@Override
	public void onBackPressed() // when the user press the back button
	{
		DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				switch (which) {
				case DialogInterface.BUTTON_POSITIVE:
					finish();
					break;
				case DialogInterface.BUTTON_NEGATIVE:
					break;
				}
			}
		};

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Are you sure do you want to exit?")
				.setPositiveButton("Yes", dialogClickListener)
				.setNegativeButton("No", dialogClickListener).show();

	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		interstitialAd = new InterstitialAd(this);
		// Configured here with a show-on-load listener, but it only shows after loadInterstitial
		// issues a request.
		interstitialAd.setAdUnitId(INTERSTITIAL_UNIT_ID);

		// Create ad listener.
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				interstitialAd.show();

			}
		});
		// Published on the shared Singletone so other screens can reuse the same interstitial unit
		// id.
		s.INTERSTITIAL_UNIT_ID = INTERSTITIAL_UNIT_ID;

		// This activity is stored as the context the AppBrain code uses elsewhere through the
		// Singletone.
		s.contextForAppBrain = this;

		AppBrain.getAds().showInterstitial(this);

		Display display = getWindowManager().getDefaultDisplay();
		int screenWidth = display.getWidth();
		int screenHeight = display.getHeight();
		
		// Must run before Panel is created and before any DialogSpades is built, because both size
		// themselves from these static panel dimensions.
		Singletone.setScreenSizePanel(screenWidth, screenHeight);


		Panel GameviewPanel = new Panel(this);

		RelativeLayout layout = new RelativeLayout(this);
		layout.addView(GameviewPanel);

		adView = new AdView(this);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		adView.setLayoutParams(lp);

		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId(AD_UNIT_ID);
		container = new FrameLayout(this);

		// Banner strip spans the full width and 11% of the height, for example 211 px on a
		// 1920-pixel display. It is added after the Panel, so it draws on top of it.
		layout.addView(container,screenWidth, screenHeight*11/100);

        	loadAd();

		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice("YOUR_BANNER_AD_UNIT_ID").build();

		// Start loading the ad in the background.
		adView.loadAd(adRequest);

		setContentView(layout);

		// keep the game hidden for the first three seconds
		layout.setVisibility(View.GONE);

		// Handler was created on the main thread, so this runnable runs there after 3000 ms and
		// may change view visibility.
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				layout.setVisibility(View.VISIBLE);
			}
		}, 3000);

	}

	@Override
	public void onGameFinished(Panel gameView) {
	}

	public void loadInterstitial() {
		String deviceID = Settings.Secure.getString(getContentResolver(),
				Settings.Secure.ANDROID_ID);

		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice(deviceID).build();
		interstitialAd.loadAd(adRequest);
	}

	/**
	 * Clears the container first, so calling this again replaces the banner instead of stacking a
	 * second one.
	 */
	private void loadAd() {
		container.removeAllViews();

		AppBrainBanner banner = new AppBrainBanner(this);
		// You can listen to these events to get notified if the banner is
		// available.
		BannerListener cbListener = new BannerListener() {

			@Override
			public void onClick() {

			}

			@Override
			public void onAdRequestDone(boolean hasAd) {

			}
		};
		banner.setBannerListener(cbListener);

		// You can set styles for this banner.
		banner.setTitleIndex(0);
		banner.setButtonTextIndex(2);
		banner.setDesign(2);
		banner.setColors(1);
		container.addView(banner);
		banner.requestAd();
	}

}

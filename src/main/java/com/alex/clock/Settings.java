/*
 * Settings screen for six integer values held in static fields that LwpService also fills at
 * wallpaper start. onCreate loads stored values or defaults, then positions six seek bars and two
 * labels from them. From then on, every bar movement copies its progress straight into the
 * matching static field. onClick either keeps the current values or resets them to defaults; in
 * both cases it writes them to preferences and closes the screen. An interstitial ad is loaded on
 * create, reloaded each time one closes, and shown after a click if one is ready.
 */
package com.alex.clock;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Settings extends Activity implements SeekBar.OnSeekBarChangeListener {

	InterstitialAd mInterstitialAd;
	SeekBar Bar1;
	SeekBar Bar2;
	SeekBar Bar3;
	SeekBar Bar4;
	SeekBar Bar5;
	SeekBar Bar6;
	/**
	 * Static so LwpService can assign and use it too; it holds whichever handle the last onCreate
	 * set.
	 */
	static SharedPreferences mSettings;
	public static final String APP_PREFERENCES = "mysettings";
	public static final String APP_PREFERENCES_ARG1 = "arg1";
	public static final String APP_PREFERENCES_ARG2 = "arg2";
	public static final String APP_PREFERENCES_ARG3 = "arg3";
	public static final String APP_PREFERENCES_ARG4 = "arg4";
	public static final String APP_PREFERENCES_ARG5 = "arg5";
	public static final String APP_PREFERENCES_ARG6 = "arg6";
	/**
	 * Live values, changed at once by the bars but persisted only when onClick runs.
	 */
	public static int Arg1;
	public static int Arg2;
	public static int Arg3;
	public static int Arg4;
	public static int Arg5;
	public static int Arg6;

	/**
	 * Defaults, reassigned in each onCreate and used both for missing keys and for the reset
	 * button.
	 */
	public static int Arg10;
	public static int Arg20;
	public static int Arg30;
	public static int Arg40;
	public static int Arg50;
	public static int Arg60;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.options);
		
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

		// An interstitial is used once, so closing it triggers a new load that makes the next show
		// possible.
		mInterstitialAd.setAdListener(new AdListener() {
		  @Override
		  public void onAdClosed() {
	          requestNewInterstitial();
		  }
		});
		requestNewInterstitial();

		Arg10 = 0;
		Arg20 = 30;
		Arg30 = 21;
		Arg40 = 7;
		Arg50 = 1;
		Arg60 = 1;

		mSettings = getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);

		// Missing keys take their defaults; with no "arg3" stored, for example, Arg3 becomes 21.
		if (mSettings.contains(APP_PREFERENCES_ARG1)) {
			Arg1 = mSettings.getInt(APP_PREFERENCES_ARG1, 0);
		} else {
			Arg1 = Arg10;
		}
		if (mSettings.contains(APP_PREFERENCES_ARG2)) {
			Arg2 = mSettings.getInt(APP_PREFERENCES_ARG2, 0);
		} else {
			Arg2 = Arg20;
		}
		if (mSettings.contains(APP_PREFERENCES_ARG3)) {
			Arg3 = mSettings.getInt(APP_PREFERENCES_ARG3, 0);
		} else {
			Arg3 = Arg30;
		}
		if (mSettings.contains(APP_PREFERENCES_ARG4)) {
			Arg4 = mSettings.getInt(APP_PREFERENCES_ARG4, 0);
		} else {
			Arg4 = Arg40;
		}
		if (mSettings.contains(APP_PREFERENCES_ARG5)) {
			Arg5 = mSettings.getInt(APP_PREFERENCES_ARG5, 0);
		} else {
			Arg5 = Arg50;
		}
		if (mSettings.contains(APP_PREFERENCES_ARG6)) {
			Arg6 = mSettings.getInt(APP_PREFERENCES_ARG6, 0);
		} else {
			Arg6 = Arg60;
		}
		
		// The same clamp as in LwpService: a stored value of 4 or more becomes 0 before Bar5 is
		// set from it.
		if (Arg5 > 3)
			Arg5 = 0;		

		
		// Listeners are attached before setProgress, so each setProgress below that changes a bar
		// fires onProgressChanged and writes the bar's value, clamped to its range, back into the
		// field.
		Bar1 = (SeekBar) findViewById(R.id.seekBar1);
		Bar1.setOnSeekBarChangeListener(this);
		Bar2 = (SeekBar) findViewById(R.id.seekBar2);
		Bar2.setOnSeekBarChangeListener(this);
		Bar3 = (SeekBar) findViewById(R.id.seekBar3);
		Bar3.setOnSeekBarChangeListener(this);
		Bar4 = (SeekBar) findViewById(R.id.seekBar4);
		Bar4.setOnSeekBarChangeListener(this);
		Bar5 = (SeekBar) findViewById(R.id.seekBar5);
		Bar5.setOnSeekBarChangeListener(this);		
		Bar6 = (SeekBar) findViewById(R.id.seekBar6);
		Bar6.setOnSeekBarChangeListener(this);
		Bar1.setProgress(Arg1); 
		Bar2.setProgress(Arg2);
		Bar3.setProgress(Arg3);
		Bar4.setProgress(Arg4);
		Bar5.setProgress(Arg5);
		Bar6.setProgress(Arg6);
		
		// Labels show the value plus one; Arg1 = 0, for example, reads "Clock Color 1".
		TextView text = (TextView) findViewById(R.id.textView1);
		text.setText("Clock Color " + String.valueOf(Arg1+1));	

		TextView text1 = (TextView) findViewById(R.id.textView6);
		text1.setText("Background " + String.valueOf(Arg6+1));

	}
	private void requestNewInterstitial() {
		AdRequest adRequest = new AdRequest.Builder().build();
		mInterstitialAd.loadAd(adRequest);
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// fromUser is not checked, so progress set from code updates the fields just as dragging
		// does.
		switch (seekBar.getId()) {
		case R.id.seekBar1:

			Arg1 = Bar1.getProgress(); 
			TextView text = (TextView) findViewById(R.id.textView1);
			text.setText("Clock Color " + String.valueOf(Arg1+1));	
			break;
		case R.id.seekBar2:

			// Bars 2 to 5 have no label, so only the field changes.
			Arg2 = Bar2.getProgress();  
			break;
		case R.id.seekBar3:

			Arg3 = Bar3.getProgress();  
			break;
		case R.id.seekBar4:

			Arg4 = Bar4.getProgress();  
			break;
		case R.id.seekBar5:

			Arg5 = Bar5.getProgress();  
			break;

		case R.id.seekBar6:

			Arg6 = Bar6.getProgress(); 
			TextView text1 = (TextView) findViewById(R.id.textView6);
			text1.setText("Background " + String.valueOf(Arg6+1));
			break;

		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

		// Touching any bar first resets all six bars and both labels to the current static values.
		Bar1.setProgress(Arg1); 
		TextView text = (TextView) findViewById(R.id.textView1);
		text.setText("Clock Color " + String.valueOf(Arg1+1));
		Bar2.setProgress(Arg2);
		Bar3.setProgress(Arg3);
		Bar4.setProgress(Arg4);
		Bar5.setProgress(Arg5);
		Bar6.setProgress(Arg6);
		TextView text1 = (TextView) findViewById(R.id.textView6);
		text1.setText("Background " + String.valueOf(Arg6+1));
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// Releasing a bar stores its final position again, the same work that onProgressChanged
		// does.
		switch (seekBar.getId()) {
		case R.id.seekBar1:
			Arg1 = Bar1.getProgress(); 
			TextView text = (TextView) findViewById(R.id.textView1);
			text.setText("Clock Color " + String.valueOf(Arg1+1));			
			break;

		case R.id.seekBar2:
			Arg2 = Bar2.getProgress(); 
			break;

		case R.id.seekBar3:
			Arg3 = Bar3.getProgress(); 
			break;

		case R.id.seekBar4:
			Arg4 = Bar4.getProgress(); 
			break;
			
		case R.id.seekBar5:
			Arg5 = Bar5.getProgress(); 
			break;

		case R.id.seekBar6:
			Arg6 = Bar6.getProgress(); 
			TextView text1 = (TextView) findViewById(R.id.textView6);
			text1.setText("Background " + String.valueOf(Arg6+1));
			break;
		}
	}

	@TargetApi(9)
	public void onClick(View v) {

		// The editor is taken before the id check, so a click from any other id writes nothing but
		// can still show the ad.
		SharedPreferences.Editor editor = mSettings.edit();

		switch (v.getId()) {

		case R.id.button1: 
			// Keeps the current values: all six are written under their keys.
			editor.putInt(APP_PREFERENCES_ARG1, Arg1);
			editor.putInt(APP_PREFERENCES_ARG2, Arg2);
			editor.putInt(APP_PREFERENCES_ARG3, Arg3);
			editor.putInt(APP_PREFERENCES_ARG4, Arg4);
			editor.putInt(APP_PREFERENCES_ARG5, Arg5);
			editor.putInt(APP_PREFERENCES_ARG6, Arg6);
			// apply() updates the in-memory preferences at once and writes to disk in the
			// background.
			editor.apply();
			finish();
			break;
		case R.id.button2:
			
			// Resets the fields to the defaults before writing them; the bars are left as they are
			// because the screen closes next.
			Arg1 = Arg10;
			Arg2 = Arg20;
			Arg3 = Arg30;
			Arg4 = Arg40;
			Arg5 = Arg50;
			Arg6 = Arg60;

			editor.putInt(APP_PREFERENCES_ARG1, Arg1);
			editor.putInt(APP_PREFERENCES_ARG2, Arg2);
			editor.putInt(APP_PREFERENCES_ARG3, Arg3);
			editor.putInt(APP_PREFERENCES_ARG4, Arg4);
			editor.putInt(APP_PREFERENCES_ARG5, Arg5);
			editor.putInt(APP_PREFERENCES_ARG6, Arg6);
			editor.apply();
			finish();
			break;
		}
	    // Runs after finish() for either button; if no ad has loaded yet, the click goes on
	    // without one.
	    if (mInterstitialAd.isLoaded()) {
	        mInterstitialAd.show();
	      } 		
	}
}

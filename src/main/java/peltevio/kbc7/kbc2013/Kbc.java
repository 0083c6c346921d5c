/*
 * Runs the main menu. Five buttons slide in and stay unclickable until the animation ends, and a
 * looping tone plays when the sound preference allows it. Each button opens the quiz, help,
 * sharing or a store page. The promoted app shown on newVersion is picked at random from two
 * resource arrays on every resume, and its store link comes from the same index. The one
 * MediaPlayer, mp, is shared by every handler, stopped before leaving for most other screens and
 * released in onDestroy. Back offers a rating prompt until the user accepts it once, and after
 * that asks to confirm exit.
 */
package peltevio.kbc7.kbc2013;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.Toast;

import java.util.Random;

public class Kbc extends Activity{
	
	Button btnPlay;
	Button btnMore,newVersion;
	Button btnHelp;
	Button btnShare;
	/**
	 * Holds the "rateApp17" flag, which decides whether Back shows the rating prompt or the exit
	 * confirmation.
	 */
	public SharedPreferences mPreferences = null;
	Animation myAnimation;
	MediaPlayer mp;
	private SharedPreferences mPreferences_sound;
	String soundKey = "sound";
	String val;
	AlertDialog.Builder Quite;
	public static int a = 0;
	Kbc_Play kbcplay;
	/**
	 * These defaults are replaced in onCreate by resource arrays. AppIndex indexes both, so
	 * AppName must be at least as long as AppLink.
	 */
	String[] AppName = {"New Songs","Tarak Mehta"};	
	String[] AppLink = {"com.example.newsongs","com.example.tarakmehta.hindiserial"};
	int AppIndex = 0;

	@Override	
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
	                WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setContentView(R.layout.kbc);		
		
		// One Animation object drives all five buttons, so its listener toggles every button
		// together.
		myAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_down);

		btnPlay = (Button) findViewById(R.id.Play);
		btnMore = (Button) findViewById(R.id.MoreApps);
		btnHelp = (Button) findViewById(R.id.Help);
		btnShare = (Button) findViewById(R.id.Share);
		newVersion = (Button)findViewById(R.id.newVersion);
		
		btnShare.startAnimation(myAnimation);
		btnMore.startAnimation(myAnimation);
		btnHelp.startAnimation(myAnimation);
		btnPlay.startAnimation(myAnimation);
		newVersion.startAnimation(myAnimation);
		
		AppName = getResources().getStringArray(R.array.AppName);
		AppLink = getResources().getStringArray(R.array.AppLink);
		// Shows entry 0 at first; onResume replaces it with a random pick.
		newVersion.setText(AppName[AppIndex]);
		
		// Buttons stay disabled while the slide-in animation runs
		myAnimation.setAnimationListener(new AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				btnPlay.setClickable(false);
				btnMore.setClickable(false);
				btnHelp.setClickable(false);
				btnShare.setClickable(false);	
				newVersion.setClickable(false);
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				btnPlay.setClickable(true);
				btnMore.setClickable(true);
				btnHelp.setClickable(true);
				btnShare.setClickable(true);
				newVersion.setClickable(true);
				
			}
		});

		mPreferences = getSharedPreferences("KBC2013", Context.MODE_PRIVATE);
		mPreferences_sound = getSharedPreferences("kbc_pref", Context.MODE_PRIVATE);

		// MediaPlayer.create returns null when it cannot load the sound, which is why the handlers
		// check mp before stopping it.
		mp = MediaPlayer.create(this, R.raw.kbc_tone);
		
		// Kbc_Play reads the sound setting under the same key. With no stored value, the default
		// true starts the tone.
		if(mPreferences_sound.getBoolean(soundKey,true)) {
			
			
			if(mp != null) {
				
				mp.start();
			}
			
		}
		mp.setLooping(true);

		btnMore.setOnClickListener(new OnClickListener() {
			
			 public void onClick(View v) {
				 if(mp!= null) 
					 mp.stop();
				 // Nothing in this activity restarts mp after a stop, so the tone stays silent
				 // when the user comes back from the store.
				 if(isNetworkAvailable())
				 {	 
				 Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=Example+Apps+Studio"));
				 openStore(intent);
				 }
				 else
					 InternetDialog();
			 }});
		newVersion.setOnClickListener(new OnClickListener() {
			
			 public void onClick(View v) {
				 if(mp!= null) 
					 mp.stop();
				 if(isNetworkAvailable())
				 {	  
				 // Builds the store details link from the same index whose name the button shows.
				 String url = "market://details?id="+AppLink[AppIndex];	     		    
				 Uri uri = Uri.parse(url);
				 Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				 openStore(intent);
				 }
				 else
					 InternetDialog();
			 }});	
		
		
		btnHelp.setOnClickListener(new OnClickListener() {
			
			// Unlike Play and the store buttons, Help leaves the tone playing.
			public void onClick(View v) {
				
				Intent Help = new Intent(Kbc.this,Kbc_Help.class);
				startActivity(Help);
			}
		});
		
		btnPlay.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				if(mp!= null) 
					mp.stop();
				
				Intent play = new Intent(Kbc.this, Kbc_Play.class);
				startActivity(play);
			}
		});
		
		btnShare.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				
				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				sharingIntent.setType("text/plain");
				// The link carries this app's own package name, so it points to its store page.
				sharingIntent.putExtra(Intent.EXTRA_TEXT, "Best KBC App in android Market Click below link to download app \n\n https://play.google.com/store/apps/details?id="+getPackageName());
				try {
					startActivity(Intent.createChooser(sharingIntent, "Share this App..."));
				} catch (ActivityNotFoundException ex) {
					Toast.makeText(Kbc.this,"There are no email clients installed." ,Toast.LENGTH_SHORT).show();
				}
				
			}
		});
				
	}
	
	private boolean isNetworkAvailable() {
	    // Reports true whenever an active network exists, even one that is not yet connected.
	    ConnectivityManager connectivityManager= (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	    return activeNetworkInfo != null;
	}
	
	// Opens a store page, or says that no store app can open it.
	private void openStore(Intent intent) {
		try {
			startActivity(intent);
		} catch (ActivityNotFoundException ex) {
			Toast.makeText(this, "There is no app store installed.", Toast.LENGTH_SHORT).show();
		}
	}

	private void InternetDialog(){
		
		AlertDialog.Builder alertbox = new AlertDialog.Builder(this);
		alertbox.setTitle("Connecrion Error...");
		alertbox.setIcon(R.drawable.ic_launcher);
		alertbox.setMessage("Please Connect with internet...!");
		alertbox.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {						
					
            }
        });		
		alertbox.show();
		
	}

	
	/**
	 * Stops the tone when the user leaves by their own action, for example with Home.
	 */
	protected void onUserLeaveHint () {
   	 
		if(mp != null)
			mp.stop();			
	}
	
	
	
	// Older platforms have no onBackPressed dispatch, so route the back key manually
	@SuppressWarnings("deprecation")
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.DONUT) {
	        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
	            onBackPressed();
	        }
	    }
	    // The event is still passed on, so on newer platforms the framework calls onBackPressed
	    // itself.
	    return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void onBackPressed() {
		
		// Until the user has chosen "Rate this App", Back shows the rating prompt instead of the
		// exit question. The tone stops in both branches.
		if (!mPreferences.getBoolean("rateApp17", false)) {
			
			RateApp_dialog();
			
			if(mp!= null) 
				mp.stop();
			
		} else { 
			
			if(mp!= null) 
				mp.stop();
			
			ConfimBAck();		
		}
	}

	public void ConfimBAck(){
			    
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("     KBC    ");
		builder.setMessage("Are You Sure Want to Exit ?");
		// Not cancelable, so the dialog closes only through Yes or No.
		builder.setCancelable(false);
		builder.setIcon(R.drawable.ic_launcher);
		builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
			finishActivity();
		}
		});
		builder.setNeutralButton("No", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

				dialog.dismiss();
			}
		});
		builder.show();
	}
		
	private void RateApp_dialog() {
		    AlertDialog.Builder alertbox = new AlertDialog.Builder(this);
			alertbox.setTitle("Message");
			alertbox.setMessage("If you enjoy this App please take a moment to rate it. Thanks for your support!");
			alertbox.setNegativeButton("Rate this App",	new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {			    
				// The flag is committed before the store opens, so the prompt does not return even
				// if no store app can show the page.
				mPreferences.edit().putBoolean("rateApp17", true).commit();
				Intent intent = new Intent(Intent.ACTION_VIEW);				        
				Uri uri = Uri.parse("market://details?id=" + getPackageName());
				intent.setData(uri);
				openStore(intent);
				}
			});
			
			alertbox.setPositiveButton("Remind me later", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
				// Finishes without setting the flag, so the prompt appears again on the next Back
				// in a later session.
				finishActivity();							
				}
			});
			
			alertbox.show();
		}
		  
	public void finishActivity() {
			finish();	
	}
	
	@Override
	protected void onResume() {
		// nextInt(length) yields 0 to length-1, for example 0 or 1 for two links. An empty AppLink
		// array would make nextInt throw before the fallback check runs.
		AppIndex = new Random().nextInt(AppLink.length);
		if (AppIndex < 0 || AppIndex >= AppLink.length) {
			AppIndex = 0;

		}
		newVersion.setText(AppName[AppIndex]);
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// Releases the player's resources. mp keeps its reference, so nothing may use it after
		// this point.
		if (mp != null)
			mp.release();
		super.onDestroy();
	}

}

/*
 * Turns a touch button into a simulated electric shaver. Pressing it plays a switch sound, and
 * when that sound ends the looping razor sound, a repeating vibration and the hair animation
 * start. Releasing plays the switch sound again, and when it ends all three stop. The completion
 * listener reads the flag the touch listener sets to choose between starting and stopping. Both
 * sound players exist only between onResume and onPause, and the activity also places an ad view
 * in a layout container.
 */
package com.syleno.entertainment.electricshaver;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.menue.adlibs.openxad.OpenXAdView;
import com.menue.adlibs.openxad.OpenXad;

public class ShaverMainActivity extends Activity {

	private OpenXad ad;
	private Button m_razorswitchBtn;
	private MediaPlayer m_toggleSound;
	private MediaPlayer m_razorSound;
	/**
	 * True from a press until its release; read when the switch sound completes to decide whether
	 * to start or stop the shaver.
	 */
	private boolean m_isStarting = false;

	private Vibrator mVibrate; 
	private ImageView hair;
	private AnimationDrawable animHair;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		this.mVibrate = (Vibrator) getSystemService(VIBRATOR_SERVICE);

		this.loadShaver();
		loadHair();
		
		// Initialise open xAd Revolution Library
		ad = new OpenXad(this);

		// This is require to run the Ad Library,
		// Parameters are[Context Package Name][The activity context][ Ad categories]
		ad.Start("com.syleno.entertainment.electricshaver", this, 48);

		LinearLayout openXAdlayout = new LinearLayout(this);
		// Display the Ad frame in your linear layout
		openXAdlayout.addView(new OpenXAdView(this,null));
		// Find the container for the Ad frame
		ViewGroup secondLayout = findViewById(R.id.openxad);
		// Add the created Ad frame in the container
		secondLayout.addView(openXAdlayout);

	}

	private void loadShaver(){
		this.m_razorswitchBtn = findViewById(R.id.shaver1);     
		this.m_razorswitchBtn.setOnTouchListener(this.m_razorSwitch);
	}

	private void loadHair(){
		this.hair = findViewById(R.id.imageViewHair);  
		// The cast requires the image view's drawable to be an AnimationDrawable, otherwise a
		// ClassCastException is thrown here.
		this.animHair = (AnimationDrawable) this.hair.getDrawable();

		// The hair stays hidden until the shaver is switched on.
		this.hair.setVisibility(ImageView.INVISIBLE);
	}

	public void Help(View p_view) {

	}

	public void Notification(View target) {
	

	}

	@Override
	protected void onResume() {
		super.onResume();

		this.m_toggleSound = MediaPlayer.create(this, R.raw.turnonoff);
		// Not looping, so the completion listener runs once after each press or release.
		this.m_toggleSound.setLooping(false);
		this.m_toggleSound.setOnCompletionListener(this.m_toggleDone);

		this.m_razorSound = MediaPlayer.create(this, R.raw.razor);
		this.m_razorSound.setLooping(true);
	}

	@Override
	protected void onPause() {
		super.onPause();

		this.m_toggleSound.release();
		this.m_razorSound.release();
		this.mVibrate.cancel();
	}

	private MediaPlayer.OnCompletionListener m_toggleDone = new MediaPlayer.OnCompletionListener(){
		public void onCompletion(MediaPlayer mp){
			try{
				if(m_isStarting){
					m_razorSound.start();
					// Pattern {1, 300} with repeat index 0: wait 1 ms, vibrate 300 ms, and repeat
					// from the start until cancel() is called.
					mVibrate.vibrate(new long[]{1, 300}, 0);
					hair.setVisibility(ImageView.VISIBLE);
					animHair.start();
				}
				else{
					Log.i("Shaver", "Execute!");
					m_razorSound.stop();
					// A MediaPlayer cannot start again after stop() until it is prepared, so the
					// razor sound is re-prepared here for the next press.
					m_razorSound.prepareAsync();
					mVibrate.cancel();
					hair.setVisibility(ImageView.INVISIBLE);
					animHair.stop();
					// The button's pressed look is cleared here, after the release sound finishes,
					// not on ACTION_UP.
					m_razorswitchBtn.setPressed(false);
				}
				mp.prepareAsync();
			}catch(Exception ex){}

		}
	};


	private View.OnTouchListener m_razorSwitch = new View.OnTouchListener(){
		public boolean onTouch(View v, MotionEvent event){
			switch(event.getAction()){
			case MotionEvent.ACTION_DOWN:        
				m_isStarting = true;
				try{
					m_toggleSound.start();        
				}catch(Exception ex){}

				m_razorswitchBtn.setPressed(true);
				break;
			case MotionEvent.ACTION_UP:
				m_isStarting = false;

				try{
					m_toggleSound.start();        
				}catch(Exception ex){}

				break;
			}
			// Returning true consumes ACTION_DOWN, which is what lets this listener also receive
			// the matching ACTION_UP.
			return true;
		}
	};
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
}

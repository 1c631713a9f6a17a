/*
 * Robolectric tests drive ShaverMainActivity by touching its switch and stepping its lifecycle.
 * Pressing should show and animate the hair image, play the razor sound and vibrate, and releasing
 * should undo all of that. Pause should release the media players and resume should make working
 * ones. setUp gives each test a freshly resumed activity, private fields are read by reflection,
 * and touchAndWait advances the main looper after each touch so the sound callbacks run.
 */
package com.syleno.entertainment.electricshaver;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import com.menue.adlibs.openxad.OpenXAdView;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVibrator;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ShaverMainActivityTest {
	private ActivityController<ShaverMainActivity> m_controller;
	private ShaverMainActivity m_activity;

	@Before
	public void setUp() {
		// The host's part: each sound's length, as the device's media service would read it.
		ShadowMediaPlayer.setMediaInfoProvider(p_source -> new ShadowMediaPlayer.MediaInfo(100, 0));
		// setup() takes the activity through create, start and resume and makes it visible, so
		// views can report isShown.
		this.m_controller = Robolectric.buildActivity(ShaverMainActivity.class).setup();
		this.m_activity = this.m_controller.get();
	}

	@Test
	public void launch() {
		assertTrue(this.m_activity.findViewById(R.id.shaver1).isShown());
		assertEquals(View.INVISIBLE, this.m_activity.findViewById(R.id.imageViewHair).getVisibility());
		// The ad view sits two levels down: first child of the openxad container, then that
		// frame's first child.
		ViewGroup frame = (ViewGroup) ((ViewGroup) this.m_activity.findViewById(R.id.openxad)).getChildAt(0);
		assertTrue(frame.getChildAt(0) instanceof OpenXAdView);
	}

	@Test
	public void shaving() {
		View button = this.m_activity.findViewById(R.id.shaver1);
		View hair = this.m_activity.findViewById(R.id.imageViewHair);
		AnimationDrawable animation = this.field("animHair");
		ShadowVibrator vibrator = shadowOf(this.m_activity.getSystemService(Vibrator.class));
		this.touchAndWait(MotionEvent.ACTION_DOWN);
		assertEquals(View.VISIBLE, hair.getVisibility());
		assertTrue(animation.isRunning() && this.razor().isPlaying() && vibrator.isVibrating() && button.isPressed());
		// Pattern {1, 300} waits 1 ms and then vibrates for 300 ms; repeat index 0 loops it from
		// the start until cancelled.
		assertArrayEquals(new long[]{1, 300}, vibrator.getPattern());
		assertEquals(0, vibrator.getRepeat());
		this.touchAndWait(MotionEvent.ACTION_UP);
		assertEquals(View.INVISIBLE, hair.getVisibility());
		assertFalse(animation.isRunning() || this.razor().isPlaying() || vibrator.isVibrating() || button.isPressed());
	}

	@Test
	public void pauseReleasesAndResumeRemakesPlayers() {
		ShadowVibrator vibrator = shadowOf(this.m_activity.getSystemService(Vibrator.class));
		this.touchAndWait(MotionEvent.ACTION_DOWN);
		MediaPlayer click = this.field("m_toggleSound");
		// Both players are captured before pause, because the fields are read again after resume
		// and would then hold the new players.
		MediaPlayer razor = this.razor();
		this.m_controller.pause();
		assertFalse(vibrator.isVibrating());
		this.m_controller.resume();
		// END is the state of a released player, so the old instances must not be reused.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(click).getState());
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(razor).getState());
		this.touchAndWait(MotionEvent.ACTION_DOWN);
		assertTrue(this.razor().isPlaying() && vibrator.isVibrating());
	}

	private MediaPlayer razor() {
		return this.field("m_razorSound");
	}

	/**
	 * The generic return is an unchecked cast, so asking for the wrong type fails with
	 * ClassCastException at the caller's assignment.
	 */
	private <T> T field(String p_name) {
		return ReflectionHelpers.getField(this.m_activity, p_name);
	}

	/** Touches the switch, then lets the click play to its end. */
	private void touchAndWait(int p_action) {
		this.m_activity.findViewById(R.id.shaver1).dispatchTouchEvent(MotionEvent.obtain(0, 0, p_action, 0, 0, 0));
		// 200 ms is longer than the 100 ms length that setUp gives every sound, so the click
		// finishes.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
	}
}

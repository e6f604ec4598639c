/*
 * Drives GameMain under Robolectric. Each test builds the activity and writes online parameters
 * into the preferences file that MobclickAgent.getConfigParams reads. It triggers native-side
 * requests through JniUtil's static entry points and answers the sign-in or leaderboard screens
 * started for a result. It then checks the callback values, the preferences, the leaderboard
 * extras or the newest dialog's title.
 */
package com.game.line;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.nortenia.game.fruitpoplink.R;
import com.util.JniUtil;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class GameMainTest {
	/**
	 * Collects every value GameMain passes to the setCall callback, in order of arrival, so a
	 * whole sign-in sequence can be compared at once.
	 */
	List<Boolean> states = new ArrayList<Boolean>();

	@Before
	public void signedOut() {
		// isSign is static, so without this reset a sign-in left by one test would carry into the
		// next.
		GameMain.isSign = false;
	}

	GameMain start() {
		// setup() runs create, start and resume. The callback is attached only afterwards, so
		// nothing reported during creation is recorded.
		GameMain a = Robolectric.buildActivity(GameMain.class).setup().get();
		a.setCall(states::add);
		return a;
	}

	void online(String key, String value) {
		// commit() writes synchronously, so an activity built afterwards reads this value as the
		// online parameter.
		RuntimeEnvironment.getApplication().getSharedPreferences("umeng_online", Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}

	void answer(GameMain a, int result) {
		// Takes the oldest activity started for a result and returns the result for it; this
		// throws when nothing was started. Idling runs whatever the result handler posted.
		shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, result, null);
		shadowOf(Looper.getMainLooper()).idle();
	}

	String dialogTitle() {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		// Null when no dialog was shown or the newest one is already closed.
		return d != null && d.isShowing() ? shadowOf(d).getTitle().toString() : null;
	}

	@Test
	public void startShowsGameViewAndBannerWithOnlineAlpha() {
		online("b_alpha", "0.5");
		GameMain a = start();
		ViewGroup content = a.findViewById(android.R.id.content);
		// The game view comes first, then a container whose first child is the banner, whose alpha
		// is the 0.5 from b_alpha.
		assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		assertSame(a.mLayout, ((ViewGroup) content.getChildAt(1)).getChildAt(0));
		assertEquals(0.5f, a.mLayout.getAlpha(), 0);
		online("b_alpha", "x");
		assertEquals(0.88f, start().mLayout.getAlpha(), 0);
		RuntimeEnvironment.setQualifiers("+land");
		// In landscape no banner layout is made.
		assertNull(start().mLayout);
		Robolectric.buildActivity(GameMain.class).setup().pause().stop().destroy();
	}

	@Test
	public void signInCancelledThenSucceededThenSignsOutAndAgain() {
		GameMain a = start();
		a.toSign();
		answer(a, Activity.RESULT_CANCELED);
		assertFalse(a.share.getBoolean("existsSign", true));
		a.toSign();
		answer(a, Activity.RESULT_OK);
		assertTrue(a.share.getBoolean("existsSign", false));
		// While signed in, toSign signs out and reports false, yet still opens the sign-in screen,
		// which the next answer completes with true.
		a.toSign();
		assertFalse(a.mHelper.isSignedIn());
		answer(a, Activity.RESULT_OK);
		assertEquals(List.of(false, true, false, true), states);
	}

	@Test
	public void rankSignsInFirstThenOpensLeaderboards() {
		GameMain a = start();
		a.toRank();
		// Not signed in, toRank opens sign-in first, and the leaderboards with request code 1
		// follow its success.
		answer(a, Activity.RESULT_OK);
		assertEquals(1, shadowOf(a).getNextStartedActivityForResult().requestCode);
		a.toRank();
		assertEquals(1, shadowOf(a).getNextStartedActivityForResult().requestCode);
	}

	@Test
	public void nativeScoreSignsInFirstThenKeepsBestStage() {
		GameMain a = start();
		// The test expects 7 on the board later, not 9, so this stage, sent before sign-in, is
		// never submitted.
		JniUtil.jniCallRank(3000, 9, 100, 0);
		answer(a, Activity.RESULT_OK);
		shadowOf(a).getNextStartedActivityForResult();
		JniUtil.jniCallRank(3000, 7, 100, 0);
		JniUtil.jniCallRank(3000, 5, 100, 0);
		String board = a.getString(R.string.leaderboard_level_rank);
		// Each score opens the leaderboards again, and the board keeps the larger of 7 and 5.
		assertEquals(7L, shadowOf(a).getNextStartedActivityForResult().intent.getLongExtra(board, 0));
		assertEquals(7L, shadowOf(a).getNextStartedActivityForResult().intent.getLongExtra(board, 0));
		a.mHelper.signOut();
		JniUtil.jniCallRank(3000, 20, 100, 0); // flag still set, client not connected: kept, sign-in starts again
		answer(a, Activity.RESULT_OK);
		assertEquals(20L, shadowOf(a).getNextStartedActivityForResult().intent.getLongExtra(board, 0));
	}

	@Test
	public void rankLoginPromptNeedsPlayServices() {
		GameMain a = start();
		JniUtil.jniCall(3001);
		assertNull(shadowOf(a).getNextStartedActivityForResult());
		PackageInfo gms = new PackageInfo();
		gms.packageName = "com.google.android.gms";
		shadowOf(a.getPackageManager()).installPackage(gms);
		JniUtil.jniCall(3001);
		assertNotNull(shadowOf(a).getNextStartedActivityForResult());
	}

	@Test
	public void pauseAdsCountAndAlternate() {
		// An interval of 2 makes every second pause request show an ad, alternating between the
		// Chartboost interstitial and the pop-up titled Ad.
		online("ad_gamepause", "2");
		start();
		JniUtil.jniCall(2000);
		assertNull(dialogTitle());
		JniUtil.jniCall(2000);
		assertEquals("Chartboost", dialogTitle());
		// Closing the dialog directly bypasses Chartboost.onBackPressed, so no dismiss callback is
		// sent.
		ShadowAlertDialog.getLatestAlertDialog().dismiss();
		JniUtil.jniCall(2000);
		assertNull(dialogTitle());
		JniUtil.jniCall(2000);
		assertEquals("Ad", dialogTitle());
	}

	@Test
	public void dismissedChartboostIsCachedAgainAndMissingOneFallsBack() {
		online("ad_gameresult", "1");
		GameMain a = start();
		JniUtil.jniCall(2001);
		JniUtil.jniCall(2001);
		assertEquals("Chartboost", dialogTitle());
		// Back while the interstitial shows is handled by Chartboost, which closes it and reports
		// the dismissal, so the activity stays open and a new interstitial gets cached.
		a.onBackPressed();
		assertNull(dialogTitle());
		assertFalse(a.isFinishing());
		JniUtil.jniCall(2001);
		assertEquals("Ad", dialogTitle());
		JniUtil.jniCall(2001);
		assertEquals("Chartboost", dialogTitle());
		JniUtil.jniCall(2001);
		// The interstitial shown before was never closed through Chartboost, so no new one was
		// cached.
		ShadowAlertDialog.getLatestAlertDialog().dismiss();
		JniUtil.jniCall(2001); // Chartboost's turn, none cached
		// showInterstitial finds nothing cached and calls didFailToLoadInterstitial, and the
		// pop-up ad appears instead.
		assertEquals("Ad", dialogTitle());
	}

	@Test
	public void backKeyExitDialogFinishes() {
		GameMain a = start();
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("Exit", dialogTitle());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// AlertDialog delivers button clicks through a posted message, so the looper must run
		// before the finish is seen.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(a.isFinishing());
		GameMain b = start();
		// With no interstitial showing, back finishes at once without a dialog.
		b.onBackPressed();
		assertTrue(b.isFinishing());
	}
}

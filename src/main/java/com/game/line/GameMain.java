/*
 * Hosts the cocos2d-x game as an Android activity and links its native calls to leaderboards,
 * sign-in and ads. Native code reaches the activity through the JniCall listener given to JniUtil
 * or through jniCall and jniCallRank, which go to submitScore, toRank and showPop. Sign-in state
 * lives in the static isSign and in the "existsSign" flag of the "ranks" preferences, which
 * GameHelper callbacks update. A score or leaderboard request made before the games client
 * connects is parked in unsentScore and isRank, then acted on in onSignInSucceeded. onCreate must
 * set up share, mHelper and the ad objects before the lifecycle methods and callbacks use them.
 */
package com.game.line;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.nortenia.game.fruitpoplink.R;
import com.google.android.gms.games.Games;
import com.google.games.basegameutils.GameHelper;
import com.play.sdk.AdBannerType;
import com.play.sdk.Configure;
import com.play.sdk.MyLinearLayout;
import com.play.sdk.MySDK;
import com.surprise.pluginSdk.plugin_core.Plugin_Util;
import com.surprise.pluginSdk.utils.Util_PostLog;
import com.umeng.analytics.MobclickAgent;
import com.util.JniCall;
import com.util.JniSdkImpl;
import com.util.JniUtil;
import com.util.MyLog;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxHelper;

@SuppressLint("NewApi")
public class GameMain extends Cocos2dxActivity implements
		GameHelper.GameHelperListener {
	static {
		System.loadLibrary("cocos2dcpp");
	}
	/**
	 * Lets another object learn of each sign-in state change; it is called after sign-in succeeds
	 * or fails, and after a sign-out in toSign.
	 */
	public static interface Call {
		void signState(boolean isSign);
	}

	final int STATE_PAUSE = 10;
	final int STATE_RESUME = 20;

	/**
	 * Set in onCreate; the listener and the ad helpers reach the running activity through this
	 * static reference.
	 */
	static GameMain cc;
	private Call call;

	/**
	 * Clears the persisted flag as well, so later submitScore and ACTION_RANKS_LOGIN calls take
	 * the unsigned path and start sign-in again.
	 */
	public void onSignInFailed() {
		isSign = false;
		share.edit().putBoolean("existsSign", isSign).commit();
		if (call != null)
			this.call.signState(isSign);
	}

	public void setCall(Call call) {
		this.call = call;
	}

	/**
	 * The flag is saved before the parked score is sent, and the pending leaderboard request runs
	 * last, once the client is connected.
	 */
	public void onSignInSucceeded() {
		share.edit().putBoolean("existsSign", true).commit();
		isSign = true;
		if (call != null)
			this.call.signState(isSign);
		// -1 marks "nothing waiting"; a stored score is sent once and then reset.
		if (unsentScore >= 0) {
			submitScore(0, unsentScore);
			unsentScore = -1;
		}
		if (isRank)
			toRank();
	}

	SharedPreferences share;
	GameHelper mHelper;

	@Override
	public void onActivityResult(int requestCode, int responseCode,
			Intent intent) {
		super.onActivityResult(requestCode, responseCode, intent);
		// Sign-in resolution results come back here, so GameHelper has to receive them to finish
		// connecting.
		mHelper.onActivityResult(requestCode, responseCode, intent);
	}

	public void toSign() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Runs on the UI thread because GameHelper starts its sign-in screens from there.
				// When already signed in, it signs out and signs in again, telling the listener
				// the state is now false.
				if (!isSign) {
					mHelper.beginUserInitiatedSignIn();
				} else {
					
					mHelper.signOut();
					isSign = false;
					mHelper.beginUserInitiatedSignIn();
					if(call!=null)call.signState(isSign);
				}
			}
		});
	}

	/**
	 * Set when toRank has to sign in first; onSignInSucceeded then opens the leaderboards and
	 * toRank clears it.
	 */
	boolean isRank;
	// A type 0 score that came while the games client was not connected; onSignInSucceeded sends it.
	long unsentScore = -1;

	public void toRank() {
		// Request code 1 sends the leaderboard screen's result back through onActivityResult.
		if (mHelper.isSignedIn()) {
			isRank = false;
			startActivityForResult(
					Games.Leaderboards.getAllLeaderboardsIntent(mHelper
							.getApiClient()), 1);
			return;
		}
		isRank = true;
		toSign();
	}

	public void submitScore(int type, long score) {
		try {
			System.out.println(String.format(
					">>>>>>>>submitScore>>>type:%d   score:%d", type, score));
			// The persisted "existsSign" flag can be set while the client is not connected yet on
			// this launch; the score then waits for sign-in, which jniCallRank's toRank starts. When
			// the flag is unset, this starts the sign-in and leaderboard flow instead.
			if (share.getBoolean("existsSign", false)) {
				if (type == 0 && !mHelper.isSignedIn()) {
					unsentScore = score;
				} else if (type == 0) {
					Games.Leaderboards
							.submitScore(
									mHelper.getApiClient(),
									getString(R.string.leaderboard_level_rank),
									score);
				}
			} else {
				toRank();
			}
		} catch (Exception e) {
			MyLog.d("", "submitScore error", e);
		}
	}

	Chartboost cb;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		cc = this;

		// The SDK is initialised before JniUtil gets the listener, because the listener's ad calls
		// go through MySDK.
		MySDK.getSDK().init(this);
		JniUtil.init(listener);
		share = getSharedPreferences("ranks", MODE_PRIVATE);

		// GameHelper is created and given this listener here, so onStart, which calls
		// mHelper.onStart, must come after onCreate.
		mHelper = new GameHelper(this, GameHelper.CLIENT_GAMES);
		mHelper.setup(this);
		addBanner();
		createCB();

		Plugin_Util.init(this);
		Util_PostLog.postStatisLog(this);
	}

	private void createCB(){
		cb = Chartboost.sharedChartboost();

		// Every should* callback below returns true, so requests and display are never held back
		// by this delegate.
		cb.onCreate(this, MySDK.getCB_Id(), MySDK.getCB_Signature(),
				new ChartboostDelegate() {

					@Override
					public void didShowMoreApps() {
					}

					@Override
					public void didShowInterstitial(String location) {
					}

					@Override
					public void didFailToLoadMoreApps() {
					}

					@Override
					public void didFailToLoadInterstitial(String location) {
						// fall back to the SDK's own pop-up ad
						MySDK.getSDK().showPopAd(GameMain.this, false, true,
								false);
					}

					@Override
					public void didFailToLoadUrl(String url) {
					}

					@Override
					public void didDismissMoreApps() {
					}

					@Override
					public void didDismissInterstitial(String location) {
						// Caching the same location again after each dismissal keeps an
						// interstitial loaded for the next showCb.
						cb.cacheInterstitial(location);
					}

					@Override
					public void didCloseMoreApps() {
					}

					@Override
					public void didCloseInterstitial(String location) {
					}

					@Override
					public void didClickMoreApps() {
					}

					@Override
					public void didClickInterstitial(String location) {
					}

					@Override
					public void didCacheMoreApps() {
					}

					@Override
					public void didCacheInterstitial(String location) {
					}

					@Override
					public boolean shouldRequestMoreApps() {
						return true;
					}

					@Override
					public boolean shouldRequestInterstitialsInFirstSession() {
						return true;
					}

					@Override
					public boolean shouldRequestInterstitial(String location) {
						return true;
					}

					@Override
					public boolean shouldDisplayMoreApps() {
						return true;
					}

					@Override
					public boolean shouldDisplayLoadingViewForMoreApps() {
						return true;
					}

					@Override
					public boolean shouldDisplayInterstitial(String location) {
						return true;
					}
				});
		cb.startSession();
	}
	
	/**
	 * Creates the Chartboost session on demand when onCreate did not leave one.
	 */
	private void showCb(){
		if(cb!=null){
			cb.showInterstitial();
		}else{
			createCB();
			cb.showInterstitial();
		}
	}
	private void startCb(){
		if(cb!=null){
			cb.onStart(this);
		}
	}
	private void stopCb(){
		if(cb!=null){
			cb.onStop(this);
		}
	}
	private void backCb(){
		if (cb != null)
			if (!cb.onBackPressed()) {
				super.onBackPressed();
			}
	}
	private void destoryCb(){
		if(cb!=null){
			cb.onDestroy(this);
		}
	}

	static int ACTION_SHARE = 1100;
	static int ACTION_SHARE_SUCCESS = 1101;
	static int ACTION_SHARE_FAIL = 1102;
	static int ACTION_RATE = 1201;
	static int ACTION_RATE_SYS = 1202;
	static int ACTION_EXIT = 1301;
	static int ACTION_EXIT_BACK = 1302;
	static int ACTION_AD_PAUSE = 2000;
	static int ACTION_AD_RESULT = 2001;
	static int ACTION_MORE = 2002;
	static int ACTION_TO_APP = 2003;
	static int ACTION_TO_WECHAT = 2004;
	static int ACTION_TO_WECHAT_AUTO = 2005;
	static int ACTION_RANKS = 3000;
	static int ACTION_RANKS_LOGIN = 3001;

	static Map<Integer, Integer> stageDj = new HashMap<Integer, Integer>();

	/**
	 * Native action codes arrive here; leaderboard work is posted to the UI thread, and codes not
	 * handled here go to JniSdkImpl.
	 */
	JniCall listener = new JniSdkImpl(this) {

		public void jniCallRank(final int actionCode, final int stage,
				final int score1, final int score2) {
			// Only ACTION_RANKS (3000) is handled; other codes are ignored by this method.
			if (actionCode == ACTION_RANKS) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						cc.jniCallRank(stage, score1);
					}
				});
			}
		};

		public void localJniCall(int action) {
			if (ACTION_AD_PAUSE == action) {
				showPopGamePause(cc);
			} else if (ACTION_RANKS_LOGIN == action) {
				if (Configure.isSupportGoogle(GameMain.this)) {
					if (!share.getBoolean("existsSign", false))
						toRank();
				}
			} else if (ACTION_AD_RESULT == action) {
				showPopGameResult(cc);
			} else {
				super.localJniCall(action);
			}
		};
	};

	private void showPopGamePause(Activity act) {
		showPop(act, "ad_gamepause_ad", Configure.getAdCount(act).a);
	}

	private void showPopGameResult(Activity act) {
		showPop(act, "ad_gameresult_ad", Configure.getAdCount(act).b);
	}

	// Shows an ad every "interval" calls, alternating between Chartboost and the SDK pop-up
	private void showPop(Activity act, String key, int interval) {
		int ad_count = MySDK.getSDK().get(act, key);
		int ad_count_act = MySDK.getSDK().get(act, key + "_act");
		if (ad_count != 0 && interval == 1) {
			if(ad_count_act%2==0){
				showCb();
			}else{
				MySDK.getSDK().showPopAd(act, false);
			}
			MySDK.getSDK().put(act, key + "_act", ad_count_act + 1);
		} else if (ad_count != 0 && ad_count % interval == interval - 1) {
			if(ad_count_act%2==0){
				showCb();
			}else{
				MySDK.getSDK().showPopAd(act, false);
			}
			MySDK.getSDK().put(act, key + "_act", ad_count_act + 1);
		}
		MyLog.d("",
				">>>>>>>>>>>>>>>spots source:"
						+ key.replaceAll("ad", "") + "   interval:" + interval);
		// The call counter goes up on every call, whether or not an ad was shown.
		MySDK.getSDK().put(act, key, ad_count + 1);
	}

	public boolean isWeChatClose() {
		return MySDK.getSDK().isWeChatClose(cc);
	}

	MyLinearLayout mLayout;

	@SuppressLint("NewApi")
	private void addBanner() {
		// The banner is added only when the ratio of Configure's width and height is at most 0.7.
		if (Configure.getSwidth(this) / Configure.getSheight(this) <= 0.7f) {
			mLayout = new MyLinearLayout(this);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
				// Opacity comes from the analytics online parameter "b_alpha"; if it cannot be
				// parsed as a float, 0.88 is used.
				String alpha = MobclickAgent.getConfigParams(this, "b_alpha");
				try {
					mLayout.setAlpha(Float.parseFloat(alpha));
				} catch (Exception e) {
					mLayout.setAlpha(0.88f);
				}
			}
			RelativeLayout root = new RelativeLayout(this);
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			root.addView(mLayout);
			mLayout.setAdBannerType(AdBannerType.CENTER_BOTTOM);
			mLayout.invalidateAd(this);
			// The root layout is laid over the game view at full size, with the banner placed at
			// its centre bottom.
			addContentView(root, params);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		JniUtil.onResume();
		MySDK.getSDK().onResume(this, true);
	}

	@Override
	protected void onPause() {
		super.onPause();
		JniUtil.onPause();
		MySDK.getSDK().onPause(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		MySDK.getSDK().onStart(this);
		mHelper.onStart(this);
		
		startCb();
	}

	@Override
	protected void onStop() {
		super.onStop();
		MySDK.getSDK().onStop(this);
		mHelper.onStop();
		
		stopCb();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The SDK exit ad handles back; returning false without calling super reports the key
			// as not handled here.
			MySDK.getSDK().exitAd(this, true);
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onBackPressed() {
		backCb();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		MySDK.getSDK().destory(this);
		
		destoryCb();
	}

	@Override
	public void finish() {
		super.finish();
		// Analytics are told about the exit first, then the cocos2d-x helper ends the whole
		// process instead of leaving it in the background.
		MobclickAgent.onKillProcess(this);
		Cocos2dxHelper.terminateProcess();
	}

	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// Requests an RGB 5-6-5 surface with no alpha, a 16-bit depth buffer and an 8-bit stencil
		// buffer.
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
		return glSurfaceView;
	}

	public void jniCallRank(int stage, int score) {
		MyLog.d("Cocos2dJNI", ">>>>>jniCallRank type:" + stage + "  score:"
				+ score);
		// The stage goes to the type 0 leaderboard. If the flag is unset, submitScore itself opens
		// the sign-in and leaderboard flow, so toRank is called here only when the flag is set.
		submitScore(0, stage);
		if (share.getBoolean("existsSign", false)) {
			submitScore(1, score);
			toRank();
		}
	}

	/**
	 * Handles the same action codes as the listener's localJniCall, but passes no other code on.
	 */
	public void jniCall(int action) {
		MyLog.d("Cocos2dJNI", ">>>>>jniCall action:" + action);
		if (ACTION_AD_PAUSE == action) {
			showPopGamePause(cc);
		} else if (ACTION_RANKS_LOGIN == action) {
			if (Configure.isSupportGoogle(this)) {
				if (!share.getBoolean("existsSign", false))
					toRank();
			}
		} else if (ACTION_AD_RESULT == action) {
			showPopGameResult(cc);
		}
	}

	/**
	 * Static, so the state is shared by every instance; only the sign-in callbacks and toSign
	 * change it.
	 */
	static boolean isSign;

}

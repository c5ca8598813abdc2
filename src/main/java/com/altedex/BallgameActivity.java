/*
 * Sets up a screen whose button opens GamevewActivity with a fade, puts a StartApp banner in
 * linear4, loads a rewarded video that plays as soon as it arrives, hides the navigation bar, and
 * adds the SkView game to linear5. SkView runs a two-paddle ball game: each onDraw call moves the
 * top paddle on a timer, moves the ball, tests paddle, goal and wall contacts, draws the board and
 * scores, then calls invalidate to ask for the next frame. onTouchEvent drags the bottom paddle
 * and builds p1Boost, which onDraw reads, so the two methods share the positions, boosts and
 * viewHeight. onCreate must inflate the layout before initialize looks up views, and initialize
 * must run before initializeLogic adds views to linear4 and linear5.
 */
package com.altedex;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Random;

public class BallgameActivity extends AppCompatActivity {
	
	
	private LinearLayout linear2;
	private LinearLayout linear5;
	private LinearLayout linear4;
	private LinearLayout linear3;
	private Button button1;
	
	/**
	 * One Intent is reused on every click; each click sets its target class again before starting
	 * it.
	 */
	private Intent intent = new Intent();
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.ballgame);
		initialize(_savedInstanceState);
		com.google.firebase.FirebaseApp.initializeApp(this);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		linear2 = findViewById(R.id.linear2);
		linear5 = findViewById(R.id.linear5);
		linear4 = findViewById(R.id.linear4);
		linear3 = findViewById(R.id.linear3);
		button1 = findViewById(R.id.button1);
		
		button1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), GamevewActivity.class);
				startActivity(intent);
				BallgameActivity.this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
			}
		});
	}
	
	private void initializeLogic() {
		com.startapp.sdk.adsbase.StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", new com.startapp.sdk.adsbase.SDKAdPreferences().setAge(18));
		 final com.startapp.sdk.ads.banner.Banner banner = new com.startapp.sdk.ads.banner.Banner(this);
		// The banner takes the full width of linear4 and only the height it needs.
		banner.setLayoutParams(new ViewGroup.LayoutParams(
		ViewGroup.LayoutParams.MATCH_PARENT,
		ViewGroup.LayoutParams.WRAP_CONTENT
		));
		linear4.addView(banner);
		final com.startapp.sdk.adsbase.StartAppAd rewardedVideo = new com.startapp.sdk.adsbase.StartAppAd(this);
		rewardedVideo.loadAd(com.startapp.sdk.adsbase.StartAppAd.AdMode.REWARDED_VIDEO, new com.startapp.sdk.adsbase.adlisteners.AdEventListener() {
				@Override
				public void onReceiveAd(com.startapp.sdk.adsbase.Ad ad) {
					// The video is shown as soon as it loads, with no user action.
					rewardedVideo.showAd();
				}
				@Override
			public void onFailedToReceiveAd(com.startapp.sdk.adsbase.Ad ad) {
					SketchwareUtil.showMessage(getApplicationContext(), "Wait for a moment. ");
				}
		});
		rewardedVideo.setVideoListener(new com.startapp.sdk.adsbase.VideoListener() {
				@Override
				public void onVideoCompleted() {
					SketchwareUtil.showMessage(getApplicationContext(), "Thanks ");
				}
		});
		// Before API 19 the navigation bar is hidden until the next touch. From API 19, sticky
		// immersive mode hides it.
		if(Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT< 19){
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION); 
			}else if(Build.VERSION.SDK_INT >= 19){ getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY); 
			}
			linear5.addView(new SkView(this));
	} 
/**
 * Game view whose fields carry all state from frame to frame; onDraw is both the game step and the
 * renderer.
 */
public class SkView extends View {
				  /**
				   * p1 is the touch-driven bottom paddle and p2 the timer-driven top paddle;
				   * viewWidth and viewHeight are re-read on every frame.
				   */
				  int viewWidth,viewHeight,p1X,p1Y,p2X,p2Y;
				  int ballX,ballY;
				   /**
				    * direct and directY are the ball's pixel steps per frame, positive to the
				    * right and down; speed is their size; p1 and p2 are scores; t counts frames
				    * and ti counts move events, both in steps of 10.
				    */
				   int direct,directY,p1,p2,p1Boost,p2Boost,speed,t,ti,spree,speeY;
				  boolean first;
				  private Paint myPaint;
				
				public SkView(Context context){
					 super(context);
					viewWidth = 0;
					viewHeight = 0;
					p1X = 0;
					p1Y = 0;
					p2X = 0;
					p2Y = 0;
					   ballX = 0;
					   ballY = 0;
					   direct = 0;
					   directY = 0;
					   p1 = 0;
					   p2 = 0;
					   p1Boost = 0;
					   p2Boost = 0;
					   speed = 5;
					   t = 0;
					   ti = 0;
					   spree = 0;
					  speeY = 0;
					   first = true;
					   myPaint = new Paint();
				}
				
				@Override
				protected void onDraw(Canvas canvas) {
					viewWidth = getMeasuredWidth();
					viewHeight = getMeasuredHeight();
					// At the start of a frame any speed above 19 becomes 20, for example 27
					// becomes 20; paddle hits later in the same frame can still raise it.
					if (speed > 19) {
						speed = 20;
					}
					// t grows by 10 each frame, so this holds on one frame in every 50 (t = 0,
					// 500, 1000, ...). That frame moves the top paddle, resets p2Boost to 10 and
					// lowers speed by one.
					if (( t % 500 )< 10) {
						p2Boost = 10;
						// getRandom is inclusive, so 10 comes up once in 21 calls and the top
						// paddle recenters; otherwise it lines up with the player's x.
						if (getRandom(0, 20) == 10) {
							p2X = viewWidth/2;
						}
						else {
							p2X = p1X;
						}
						// Values 6 to 10 (5 of 11) try to move the paddle down 10 pixels, as long
						// as its lower edge stays above the midline; otherwise it moves up.
						if (getRandom(0, 10) > 5) {
							if (p2Y+viewWidth/6+10 < viewHeight/2) {
								p2Y = p2Y+ 10;
							}
							else {
								p2Y = p2Y-10;
								}
						}
						else {
							if (p2Y-viewWidth/6-10 > 0) {
								p2Y = p2Y -10;
							}
							else {
								p2Y = p2Y + 10;
							}
						}
						// The decay stops at zero, so this step never makes speed negative.
						if (speed !=0) {
							speed = speed-1;
						}
					}
					t = t+ 10;
					// Positions depend on the measured size, which is 0 in the constructor. On the
					// first frame the t = 0 paddle step above runs with zero positions, and this
					// block then overwrites p2X and p2Y.
					if (first) {
						first = false;
						ballX = viewWidth/2;
						ballY = viewHeight/2;
						p1X = viewWidth/2;
						p2X = viewWidth/2;
						p1Y = viewHeight-viewWidth/6;
						p2Y = viewWidth/6;
					}
					canvas.drawColor(Color.parseColor("#9E9E9E"));
					myPaint.setColor(Color.parseColor("#000000"));
					myPaint.setStyle(Paint.Style.STROKE);
					myPaint.setStrokeWidth(20);
					canvas.drawLine(0, viewHeight/2, viewWidth, viewHeight/2, myPaint);
					canvas.drawCircle(viewWidth/2, viewHeight/2, viewWidth/4, myPaint);
					myPaint.setColor(Color.parseColor("#000000"));
					// These circles sit on the top and bottom edges, so only half of each is
					// visible; they mark the goals.
					canvas.drawCircle(viewWidth/2, viewHeight, viewWidth/6, myPaint);
					canvas.drawCircle(viewWidth/2, 0, viewWidth/6, myPaint);
					canvas.drawCircle(p1X, p1Y, viewWidth/6, myPaint);
					canvas.drawCircle(p2X, p2Y, viewWidth/6, myPaint);
					myPaint.setColor(Color.parseColor("#ffffff"));
					myPaint.setStyle(Paint.Style.FILL);
					// The white fill covers the inner half of the 20-pixel black stroke, leaving a
					// 10-pixel outline.
					canvas.drawCircle(p1X, p1Y, viewWidth/6, myPaint);
					canvas.drawCircle(p2X, p2Y, viewWidth/6, myPaint);
					final int paddleRadius = viewWidth/6;
					// direct and directY start at 0, so the ball rests at the center until a
					// paddle contact gives it a direction.
					ballX = ballX+direct;
					ballY = ballY+directY;
					Paint ballPaint = new Paint();
					ballPaint.setStyle( 	Paint.Style.STROKE);
					ballPaint.setColor(Color.parseColor("#ffffff"));
					ballPaint.setStrokeWidth(20);
					canvas.drawCircle(ballX, ballY, viewWidth/12, ballPaint);
					ballPaint.setColor(Color.parseColor("#ff0000"));
					ballPaint.setStrokeWidth(8);
					canvas.drawCircle(ballX, ballY, viewWidth/10, ballPaint);
					// Hits use the red ring's radius of width/10, not the white ring's width/12.
					// At a width of 1080 that is 108, against a paddle radius of 180.
					final int ballRadius = viewWidth/10;
					 // These four tests check the left, right, bottom and top sides of the
					 // player's paddle. Each one adds p1Boost to speed, so several hits in one frame
					 // stack.
					 if (ballX+ballRadius>p1X-paddleRadius && ballX<p1X && ballY+ballRadius > p1Y && ballY < p1Y+paddleRadius) {
						speed = speed+p1Boost;
						direct = -speed;
					}
					// This test needs the ball's left edge right of p1X, and the one above needs
					// ballX left of p1X, so at most one of them sets direct.
					if (ballX-ballRadius>p1X && ballX-ballRadius<p1X+paddleRadius && ballY+ballRadius > p1Y && ballY < p1Y+paddleRadius) {
					 speed = speed+p1Boost;
						direct = speed;
					}
					if (ballX+ballRadius>p1X-paddleRadius && ballX-ballRadius < p1X+paddleRadius && ballY+ballRadius > p1Y && ballY-ballRadius < p1Y+paddleRadius) {
						speed = speed+p1Boost;
						directY = speed;
					}
					// This test needs the ball's bottom edge above p1Y, and the one above needs it
					// below, so at most one sets directY. Example with p1Boost 10 and speed 4: a
					// left hit gives speed 14 and direct -14, then a bottom hit gives speed 24 and
					// directY 24.
					if (ballX+ballRadius>p1X-paddleRadius && ballX-ballRadius < p1X+paddleRadius && ballY+ballRadius > p1Y-paddleRadius && ballY+ballRadius < p1Y) {
						speed = speed+p1Boost;
						directY = -speed;
					}
						  // Same tests for the top paddle, boosted by p2Boost, which is 10 on the
						  // frames where the top paddle moves.
						  if (ballX+ballRadius>p2X-paddleRadius && ballX<p2X && ballY+ballRadius > p2Y && ballY < p2Y+paddleRadius) {
						speed = speed+p2Boost;
						direct = -speed;
					}
					if (ballX-ballRadius>p2X && ballX-ballRadius<p2X+paddleRadius && ballY+ballRadius > p2Y && ballY < p2Y+paddleRadius) {
						speed = speed+p2Boost;
						direct = speed;
					}
					if (ballX+ballRadius>p2X-paddleRadius && ballX-ballRadius < p2X+paddleRadius && ballY+ballRadius > p2Y && ballY-ballRadius < p2Y+paddleRadius) {
						speed = speed+p2Boost;
						directY = speed;
					}
					if (ballX+ballRadius>p2X-paddleRadius && ballX-ballRadius < p2X+paddleRadius && ballY+ballRadius > p2Y-paddleRadius && ballY+ballRadius < p2Y) {
						speed = speed+p2Boost;
						directY = -speed;
					}
					// Top goal: the ball must lie wholly within one paddle radius of the center
					// column and have ballY below ballRadius. At a width of 1080 that means 468 <
					// ballX < 612 and ballY < 108. The player scores and the ball restarts at the
					// center heading down.
					if (ballX-ballRadius > (viewWidth/2)-paddleRadius && ballX+ballRadius < (viewWidth/2)+(viewWidth/6) && ballY+ballRadius < ballRadius*2) {
						p1++;
						directY = speed;
						// Only 4 and 5 out of 0 to 5 pass, so the restart goes right one time in
						// three.
						if (getRandom(0, 5) > 3) {
							direct = speed;
						}
						else {
							direct = -speed;
						}
						ballX = viewWidth/2;
						ballY = viewHeight/2;
					}
					// Bottom goal, the mirror of the top one: p2 scores and the ball restarts
					// heading up.
					if (ballX-ballRadius > (viewWidth/2)-paddleRadius && ballX+ballRadius < (viewWidth/2)+(viewWidth/6) && ballY>viewHeight-ballRadius*2) {
						p2++;
						directY = -speed;
						if (getRandom(0, 5) > 3) {
							direct = speed;
						}
						else {
							direct = -speed;
						}
						ballX = viewWidth/2;
						ballY = viewHeight/2;
					}
					if (ballX+ballRadius > viewWidth) {
						direct = -speed;
					}
					if (ballX-ballRadius < 0) {
						direct = speed;
					}
					// The goal tests run first and recenter the ball, so a ball in a goal mouth
					// scores instead of bouncing.
					if (ballY+ballRadius > viewHeight) {
						directY = -speed;
					}
					if (ballY-ballRadius < 0) {
						directY = speed;
					}
					myPaint.setColor(Color.parseColor("#616161"));
					myPaint.setTextSize(20);
					// The P1 score is drawn at the right, just below the midline, and P2 at the
					// left, just above it.
					canvas.drawText("P1: ".concat(String.valueOf(p1)), (float)(viewWidth-viewWidth/10), (float)(viewHeight/2+40), myPaint);
					canvas.drawText("P2: ".concat(String.valueOf(p2)), (float)(0), (float)(viewHeight/2-40), myPaint);
					// Requests another draw at once, so the game runs as fast as frames are drawn;
					// t, the paddle timer and ball motion all advance per frame.
					invalidate();
				}
				  @Override
						  public boolean onTouchEvent(MotionEvent event) {
						      switch (event.getAction()) {
						          case MotionEvent.ACTION_DOWN:
						          break;
						          case MotionEvent.ACTION_UP:
						              // Lifting the finger drops both boosts to 0, so later paddle
						              // hits add nothing to speed until p1Boost builds up again.
						              p2Boost = 0;
						              p1Boost = 0;
						              spree = 0;
						              speeY = 0;
						 break;
						          case MotionEvent.ACTION_MOVE:
						              // ti grows by 10 on every move event, so this condition
						              // holds on one event in 50. Raw screen coordinates are
						              // compared with half the view height.
						              if (ti % 500 < 10 && event.getRawY() >viewHeight/2) {
										      spree = 1;
										      }
										      ti = ti + 10;
										        if (event.getRawY() >viewHeight/2) { 
										        if (spree > 0) {
										          spree = 0;
										          // p1Boost rises by 1 per flagged event and stops at
										          // 10, which takes about 500 move events in the lower
										          // half.
										          if (p1Boost <= 9) {
										            p1Boost =  p1Boost + 1;
										        }
										      }
										          p1X =  (int) event.getRawX();
										       p1Y =  (int)  event.getRawY();
										      }
										      invalidate();
								    
        						  break;
						      }
				 	// Returning true keeps the move and up events of the same gesture coming to
				 	// this view.
				 	return true;
        			}
			}
				
				
	
	
	@Override
	protected void onActivityResult(int _requestCode, int _resultCode, Intent _data) {
		super.onActivityResult(_requestCode, _resultCode, _data);
	}
	
	public void _logic () {
	}
	
	
	
	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	@Deprecated
	public int getLocationX(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	@Deprecated
	public int getLocationY(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[1];
	}
	
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		// The sparse array can hold entries whose value is false, so only entries marked true are
		// kept. Their keys are list positions, returned as doubles.
		SparseBooleanArray _arr = _list.getCheckedItemPositions() ;
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input){
		// Converts dp to pixels with the screen density; at a density of 2.0, 10 becomes 20.0.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels(){
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels(){
		return getResources().getDisplayMetrics().heightPixels;
	}
	
}

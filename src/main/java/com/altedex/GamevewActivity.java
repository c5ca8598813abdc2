/*
 * Shows a screen with two buttons, each starting another activity with a fade transition: button1
 * opens ChitrangActivity and button2 opens BallgameActivity. Both click listeners reuse one intent
 * field and set its target class just before each start.
 */
package com.altedex;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Games screen. It opens the chess game or the ball game.
 */
public class GamevewActivity extends AppCompatActivity {
	
	private Button button1;
	private Button button2;
	
	/**
	 * Both listeners share this intent, and setClass overwrites its target on every click, so
	 * anything else put on it would carry over to later starts.
	 */
	private Intent intent = new Intent();
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.gamevew);
		// Runs after setContentView because findViewById searches the inflated gamevew layout, and
		// before inflation it would return null.
		initialize(_savedInstanceState);
	}
	
	private void initialize(Bundle _savedInstanceState) {
		button1 = findViewById(R.id.button1);
		button2 = findViewById(R.id.button2);
		
		button1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), ChitrangActivity.class);
				startActivity(intent);
				// Replaces the default window animation with the platform fade, and it must follow
				// startActivity to apply to that transition.
				overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
			}
		});
		
		button2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), BallgameActivity.class);
				startActivity(intent);
				overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
			}
		});
	}
	
}

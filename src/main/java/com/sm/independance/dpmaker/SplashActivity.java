/*
 * Shows a full-screen splash image, then, after three seconds on a background thread, starts
 * Select_Activity and finishes itself.
 */
package com.sm.independance.dpmaker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

public class SplashActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);

		  ImageView imageView = new ImageView(this);
	        
	        imageView.setImageResource(R.drawable.splash);
	        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
	        // The stretched image view replaces the inflated layout as the whole content.
	        setContentView(imageView);
		
	// ---------Thread -----
		Thread thread = new Thread(){
			public void run(){
				try{
					sleep(3000);
					startActivity(new Intent(getApplicationContext(), Select_Activity.class)); 
				}catch(Exception e){
					return;
				}
				finally{
					// finish runs in finally, so the splash closes even if the sleep is
					// interrupted and startActivity is skipped.
					finish();
				}
			}
			
		};
		thread.start();
	
	
	}
	   
}

/*
 * Lets the user frame the picture chosen in Select_Activity, add text stickers and save the result
 * as a JPEG. The frame overlay takes its image from clikme and its alpha from the seek bar; text
 * stickers come back from TextView_Tabs_Activity through onActivityResult. savedFlag is shared
 * state: any frame pick sets it to 0, and a successful save sets it to 1 after opening
 * Share_Image, so repeat saves are refused until the frame changes. The remove button pops the
 * newest entry from both addedImages and TextView_Tabs_Activity.textBitmaps, the same two lists
 * onActivityResult grows.
 */
package com.sm.independance.dpmaker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.sm.independance.dpmaker.Text_View.TextView_Tabs_Activity;
import com.startapp.android.publish.StartAppSDK;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SelectedImageActivity extends Activity {
	
	TextView framesButton, textButton, saveButton;
	/**
	 * Starts as Select_Activity's picked bitmap and is replaced by the rendered composite on each
	 * save that reaches the render step.
	 */
	public static Bitmap savedBitmap;
	HorizontalScrollView framesScrollView;
	int framesFlag=0,frameIndex;
	private AlphaAnimation fadeAnimation;
	/**
	 * panelState is 1 while the frames strip is closed and 2 while it is open; savedFlag 0 means
	 * the current frame is not yet saved; saveState becomes 2 after a successful write.
	 */
	int panelState=1 ,savedFlag =0, saveState=1;
	ImageView previewImage;
	ImageView frameImage;
	SeekBar alphaSeekBar;
	  FrameLayout saveLayout,saveFrameLayout;
	  LinearLayout adContainer,adView;
	  AdManager adManager = new AdManager();
	  RelativeLayout stickerLayout;
	  /**
	   * Sticker views in the order they were added, so the remove button can take the newest from
	   * the end.
	   */
	  List<ImageView> addedImages = new ArrayList<ImageView>();
		TextView textPreview ;
		  
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID", true);
		setContentView(R.layout.activity_selected_image);
		
		// Fades from full opacity to 0.2, played on the Frames button when the strip opens.
		fadeAnimation = new AlphaAnimation(1, 0.2f);
		adContainer = (LinearLayout) findViewById(R.id.admobAD);
		adView = adManager.createBanner(this);
		adContainer.addView(adView);
		adManager.init(this);
		savedBitmap = Select_Activity.selectedBitmap;
		 
		frameImage =(ImageView)findViewById(R.id.imageview_view);
		previewImage =(ImageView)findViewById(R.id.imageview_view1);
     	saveLayout = (FrameLayout) findViewById(R.id.layout_save);
     	alphaSeekBar = (SeekBar) findViewById(R.id.seekBar1);
     	saveFrameLayout = (FrameLayout) findViewById(R.id.fl1);
     	saveButton = (TextView) findViewById(R.id.TextView_Save);
     	textButton = (TextView) findViewById(R.id.TextView_txt);
     	stickerLayout = (RelativeLayout) findViewById(R.id.rrss);
    
     	previewImage.setImageBitmap(savedBitmap);
	 	previewImage.setOnTouchListener(new ImageTouchListener());
		 
	 	// ImageView.setAlpha(int) takes 0 to 255, so seek bar progress is used directly as the
	 	// frame's alpha; a progress of 128 leaves the frame about half opaque.
	 	int value=alphaSeekBar.getProgress();
					
		alphaSeekBar.setOnSeekBarChangeListener(seekBarListener);
						
		frameImage.setAlpha(value);
				    					
		framesScrollView = (HorizontalScrollView)findViewById(R.id.h1);
		textButton=(TextView)findViewById(R.id.TextView_txt);
		framesButton = (TextView)findViewById(R.id.Frames);
		
		framesButton.setOnClickListener(new View.OnClickListener() {
			
		@Override
		public void onClick(View view) {
			// Opening shows both the strip and the seek bar, but closing hides only the strip, so
			// the seek bar stays visible.
			if (panelState==1) {
				view.startAnimation(fadeAnimation);
				framesFlag=0;
	            frameIndex=0;
				framesScrollView.setVisibility(View.VISIBLE);
				alphaSeekBar.setVisibility(View.VISIBLE);	
				panelState=2;
			}
			else if(panelState==2){
				framesScrollView.setVisibility(View.INVISIBLE);
				panelState=1;
			}}
		});
		
		//-------------------BACK--------------
		
		findViewById(R.id.TextView_back).setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			startActivity(new Intent(getApplicationContext(), Select_Activity.class));
		}
		});
		
			saveButton.setOnClickListener(new View.OnClickListener() {
					
				@Override
				public void onClick(View v) {
							//---------------------Interstitial Ad------------------------------------------
					adManager.interstitialAd = new InterstitialAd(SelectedImageActivity.this);
					adManager.interstitialAd.setAdUnitId(adManager.adUnitId);
					AdRequest adRequest = new AdRequest.Builder().build();
					adManager.interstitialAd.loadAd(adRequest);
					adManager.interstitialAd.setAdListener(new InterstitialAdListener(adManager));
							
							// Both controls are hidden on every save tap, whether or not a save
							// follows.
							framesScrollView.setVisibility(View.INVISIBLE);
							alphaSeekBar.setVisibility(View.INVISIBLE);	
							
							
							// Only 0 lets a save run; clikme resets it when a new frame is picked.
							if (savedFlag == 0) {
								try
								{
									// render the framed picture into a bitmap
									saveFrameLayout.setDrawingCacheEnabled(true);
									saveFrameLayout.buildDrawingCache(true);
									savedBitmap = Bitmap.createBitmap(saveFrameLayout.getDrawingCache());
									saveFrameLayout.setDrawingCacheEnabled(false);
									// Names come out as picture, the date, a T and the time to the
									// second; two saves in the same second share a name, and the
									// delete below replaces the older file.
									String timeStamp = new SimpleDateFormat("yyyyMMdd'T'HHmmss").format(new Date());
									String folderPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Independence_Dp/";
									try
									{
										File folder = new File(folderPath);
										// A failed mkdirs surfaces when the file is created below,
										// which throws into the catch.
										if (!folder.exists()) {
											folder.mkdirs();
										}
										File imageFile = new File(folderPath, "picture" + timeStamp + ".jpg");
										if (imageFile.exists()) {
											imageFile.delete();
										}
										imageFile.createNewFile();
										OutputStream stream = new FileOutputStream(imageFile);
										try {
											// Quality 100 is the top of the JPEG scale; a false
											// return is turned into an IOException so the failure
											// path runs instead of the success toast.
											if (!savedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)) {
												throw new IOException("JPEG not written");
											}
											stream.flush();
										} finally {
											// Closed in finally so the stream is released even
											// when compress or flush throws.
											stream.close();
										}
									}
									catch(Exception e)
									{
										// Write failures are logged and passed on to the catch
										// below, so no success toast shows.
										Log.e("saveToExternalStorage()", e.getMessage());
										throw e;
									}
								   
									Toast.makeText(getApplicationContext(), "Image Saved in Independence_Dp" , Toast.LENGTH_LONG).show();
										saveState = 2;
									}

									catch(Exception e)
									{
										// Returning here skips the share screen and leaves
										// savedFlag at 0, so the user can tap save again.
										Toast.makeText(getApplicationContext(), "Some Thing Went Worng Please Restart The Application", Toast.LENGTH_SHORT).show();
										return;
									}
								
								 Intent i = new Intent(getApplicationContext(), Share_Image.class);
								startActivity(i);
								// Set once the share screen is started, only after a successful save.
								savedFlag = 1;
							}
						else {
							Toast.makeText(getApplicationContext(), "Image is Already Saved", Toast.LENGTH_LONG).show();
						}  
					}
				});
			
		
		findViewById(R.id.TextView_txt).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i =	new Intent(getApplicationContext(), TextView_Tabs_Activity.class);
				// Request code 1 is not checked on return; onActivityResult acts on result code 2
				// alone.
				startActivityForResult(i, 1);
			}
		});
		
		findViewById(R.id.TextView_remove).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// With no stickers the tap does nothing.
				if (addedImages.size() > 0 )
				{
					
					// The view is set to GONE but stays a child of stickerLayout; only the list
					// entries are dropped.
					addedImages.get(addedImages.size()-1).setVisibility(View.GONE);
					addedImages.remove(addedImages.size()-1);
					
					TextView_Tabs_Activity.textBitmaps.remove(TextView_Tabs_Activity.textBitmaps.size()-1);
					
				}
			
			
			
			}
		});
		
	}

	   /**
	    * On each finished edit, copies the whole text into textPreview.
	    */
	   TextWatcher textWatcher = new TextWatcher() {
	        public void afterTextChanged(Editable s) {
	        	textPreview.setText(s.toString());
	        }
	        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
	        public void onTextChanged(CharSequence s, int start, int before, int count){}
	    };

	   SeekBar.OnSeekBarChangeListener seekBarListener=new SeekBar.OnSeekBarChangeListener() {
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				
			}
			
			@Override
			@SuppressLint("NewApi") 
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				// Any progress change also closes the frames strip, so adjusting the alpha hides
				// the frame choices.
				framesScrollView.setVisibility(View.INVISIBLE);
								
				// Reads the bar itself rather than the progress argument; both hold the same value
				// here.
				int value=alphaSeekBar.getProgress();
				frameImage.setAlpha(value);
			}
		};		
		
		/**
		 * Receives the tapped view and maps its id to one of 24 frame drawables; an id outside the
		 * 24 leaves the frame and savedFlag unchanged.
		 */
		public void clikme(View v){
			switch (v.getId()){
			case R.id.one:
				frameImage.setImageResource(R.drawable.frame_1);
				// Each case resets savedFlag so a changed frame can be saved again.
				savedFlag =0;
				break;
			 case R.id.two:
				frameImage.setImageResource(R.drawable.frame_2);
				savedFlag =0;
				break;
			 case R.id.three:
				 frameImage.setImageResource(R.drawable.frame_3);
				savedFlag =0;
				break;
			 case R.id.four:
				 frameImage.setImageResource(R.drawable.frame_4);
				savedFlag =0;
				break;
			 case R.id.five:
				frameImage.setImageResource(R.drawable.frame_5);
				savedFlag =0;
				break;
			case R.id.six:
				frameImage.setImageResource(R.drawable.frame_6);
				savedFlag =0;
				break;
			case R.id.seven:
				frameImage.setImageResource(R.drawable.frame_7);
				savedFlag =0;
				break;
			case R.id.eight:
				frameImage.setImageResource(R.drawable.frame_8);
				savedFlag =0;
				break;
			case R.id.nine:
				frameImage.setImageResource(R.drawable.frame_9);
				savedFlag =0;
				break;
			case R.id.ten:
				frameImage.setImageResource(R.drawable.frame_10);
				savedFlag =0;
				break;
			case R.id.eleven:
				frameImage.setImageResource(R.drawable.frame_11);
				savedFlag =0;
				break;
			case R.id.twelve:
				frameImage.setImageResource(R.drawable.frame_12);
				savedFlag =0;
				break;
			case R.id.thirteen:
				frameImage.setImageResource(R.drawable.frame_13);
				savedFlag =0;
				break;
			case R.id.fourteen:
				frameImage.setImageResource(R.drawable.frame_14);
				savedFlag =0;
				break;
			case R.id.fifteen:
				frameImage.setImageResource(R.drawable.frame_15);
				savedFlag =0;
				break;
			case R.id.sixteen:
				frameImage.setImageResource(R.drawable.frame_16);
				savedFlag =0;
				break;
			case R.id.seventeen:
				frameImage.setImageResource(R.drawable.frame_17);
				savedFlag =0;
				break;
			case R.id.eighteen:
				frameImage.setImageResource(R.drawable.frame_18);
				savedFlag =0;
				break;
			case R.id.nineteen:
				frameImage.setImageResource(R.drawable.frame_19);
				savedFlag =0;
				break;
			case R.id.twenty:
				frameImage.setImageResource(R.drawable.frame_20);
				savedFlag =0;
				break;
			case R.id.twentyone:
				frameImage.setImageResource(R.drawable.frame_21);
				savedFlag =0;
				break;
			case R.id.twentytwo:
				frameImage.setImageResource(R.drawable.frame_22);
				savedFlag =0;
				break;
			case R.id.twentythree:
				frameImage.setImageResource(R.drawable.frame_23);
				savedFlag =0;
				break;
			case R.id.twentyfour:
				frameImage.setImageResource(R.drawable.frame_24);
				savedFlag =0;
				break;
			 
			} 
			  
		}
		
		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			
			super.onActivityResult(requestCode, resultCode, data);
			
			 // Only result code 2 adds a sticker, and only the newest bitmap in textBitmaps is
			 // used, so each such return adds one view.
			 if (resultCode == 2 ) {
				 
				 if (TextView_Tabs_Activity.textBitmaps.size() > 0 )
				 {
					 int lastIndex = TextView_Tabs_Activity.textBitmaps.size()-1;
						// Each sticker starts centred in stickerLayout, capped at 50 by 50, and
						// gets its own touch listener.
						RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
						params.addRule(RelativeLayout.CENTER_IN_PARENT);
					    ImageView sticker = new ImageView(SelectedImageActivity.this);
						sticker.setLayoutParams(params);
						sticker.setMaxHeight(50);
						sticker.setMaxWidth(50);
						sticker.setImageBitmap(TextView_Tabs_Activity.textBitmaps.get(lastIndex));
						stickerLayout.addView(sticker);
						addedImages.add(sticker );
						sticker.setOnTouchListener(new ImageTouchListener());
				 }
			 	
			 }
			
		}
		
		@Override
		public void onBackPressed() {
			
			// super.onBackPressed finishes this screen; CLEAR_TOP with SINGLE_TOP then brings back
			// an existing Select_Activity and clears any screens above it.
			super.onBackPressed();
			
			Intent	startMain = new Intent(getApplicationContext(), Select_Activity.class);
		    startMain.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		    startMain.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		    startActivity(startMain);
			
		}
		
	
	}

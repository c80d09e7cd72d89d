/*
 * Shows a gallery of drawable images one at a time. Previous and next buttons step a one-based
 * index, which is stored as a string and wraps around at both ends. Each step may also trigger a
 * wall or alert ad at random. The third button sends the current drawable id and its zero-based
 * position to setOPActivity. onCreate wires the buttons, then calls initAds, then shows the first
 * image, so the ad controllers exist before any step can use them.
 */
package selvedor.Gameloft.RWRacingCarHotPursuit;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.millennialmedia.android.MMAdView;
import com.pad.android.iappad.AdController;

import java.io.InputStream;
import java.util.Hashtable;

public class RWRacingCarHotPursuit extends Activity{
	static int clickViewCount=0;
	protected static InputStream is;

	private AdController myControllerAlertAds;
	private com.pad.android.xappad.AdController myControllerPushAds;
	private com.pad.android.xappad.AdController myControllerIconAds;
	private AdController myControllerAppWallAds;
	private MMAdView adViewFromXml;
	private MMAdView fetchCheckDisplayAdView;
	private final String sPref="img";
	private final String sSuffix=".jpg";
	
	/**
	 * One-based index of the shown image, kept as a string and parsed with Integer.valueOf at each
	 * use; "1" maps to mImageIds[0].
	 */
	private String sCurrentImg="1";
	/**
	 * onCreate replaces this initial value with mImageIds.length, which is 27 here, before any
	 * navigation reads it.
	 */
	private String sCountImg="9";

	
	/**
	 * Drawable ids in display order; entry i is shown when sCurrentImg is i+1, and the array
	 * length sets the wrap-around bound.
	 */
	static  Integer[] mImageIds={
			
			R.drawable.s0,		R.drawable.s1,		R.drawable.s10,
			R.drawable.s11,		R.drawable.s12,		R.drawable.s13,
			R.drawable.s14,		R.drawable.s15,		R.drawable.s16,
			R.drawable.s17,		R.drawable.s18,		R.drawable.s19,
			R.drawable.s2,		R.drawable.s20,		R.drawable.s21,		
			R.drawable.s22,		R.drawable.s23,		R.drawable.s24,		
			R.drawable.s25,		R.drawable.s26,		R.drawable.s3,		
			R.drawable.s4,		R.drawable.s5,		R.drawable.s6,
			R.drawable.s7,		R.drawable.s8,		R.drawable.s9,
			
			
			
	};

	private int mCFlag=1;
	private int mFlagInt=0;



	private void setupPushAd() {
		// Instantiate the push library.
		myControllerPushAds = new com.pad.android.xappad.AdController(this.getApplicationContext(), "YOUR_PUSH_AD_ID");
		myControllerPushAds.loadNotification();  
	}
	
private void setupIconAd() {
	// Instantiate the icon library.
	myControllerIconAds = new com.pad.android.xappad.AdController(this.getApplicationContext(), "YOUR_ICON_AD_ID");
		myControllerIconAds.loadIcon();
}
	
	/**
	 * The audio controller lives only in a local variable, so no other method in the class can
	 * reach it after loadAudioAd.
	 */
	private void setupAudioAd(){
		AdController audioad = new AdController(RWRacingCarHotPursuit.this,"YOUR_AUDIO_AD_ID");
		audioad.loadAudioAd();
	}
	
	/**
	 * Needs setContentView to have run, because setupBannerAd looks up R.id.adView; the wall and
	 * alert controllers created here are what setCurrentIndexStr later uses.
	 */
	private void initAds(){
		setupPushAd();
		setupIconAd();
		setupAudioAd();

		
		//Wall_Ads
		myControllerAppWallAds = new AdController(this, "YOUR_WALL_AD_ID");
		//Alert_Ads
		myControllerAlertAds = new AdController(this, "YOUR_ALERT_AD_ID");
		
		setupBannerAd();
		
	}
	
	
    private void setupBannerAd() {
		// Lookup your MMAdView as defined in your layout.xml
		adViewFromXml = findViewById(R.id.adView);
		adViewFromXml.setListener(new AdListener());

		String myApid = "YOUR_MM_APID";
//Full Screen Ad Transition	
		fetchCheckDisplayAdView = new MMAdView(this, myApid, "MMFullScreenAdTransition", true, 
				createMetaData());
		fetchCheckDisplayAdView.setId(1897808290); 
		fetchCheckDisplayAdView.setListener(new AdListener());
	}
    
    
    /**
     * Every call returns a new Hashtable with the same ten fixed string entries, which is passed
     * as metadata to the full-screen ad view.
     */
    static Hashtable<String, String> createMetaData() {
        Hashtable<String, String> map = new Hashtable<String, String>();
        map.put("age", "45");
        map.put("gender", "male");
        map.put("zip", "21224");
        map.put("marital", "single");
        map.put("orientation", "straight");
        map.put("ethnicity", "hispanic");
        map.put("income", "75000");
        map.put("children", "yes");
        map.put("politics", "other");
        map.put("keywords", "soccer");
      return map;
    }
	
  
	private void randomStartSmartWallAd() {
		// Gives an int in 0..29; values 0, 1 and 2 load a wall ad, and 27, 28 and 29 load an alert
		// ad. That is a 3-in-30 chance for each per step, and the other 24 values do nothing.
		int flag = (int) (Math.random() * 30);
		if (flag < 3) {
			myControllerAppWallAds.loadAd();
		} else if (flag > 26) {
			myControllerAlertAds.loadAd();
		}
	}


	
	@Override 
	public boolean onKeyDown(int keyCode, KeyEvent event) { 
		// Only the first back event (repeat count 0) finishes the activity; the event is still
		// passed to the superclass afterwards.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
		}
		return super.onKeyDown(keyCode, event); 
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.main);
	
		sCountImg=mImageIds.length +"";
		
		final ImageButton pributton=this.findViewById(R.id.ImageButtonPri);
		final ImageButton nextbutton=this.findViewById(R.id.ImageButtonNext);
		final ImageButton getbutton=this.findViewById(R.id.ImageButtonGet);
		getbutton.setImageResource(R.drawable.more);

		// Alpha 0 on the button background leaves only the icon image visible.
		getbutton.getBackground().setAlpha(0);	
		pributton.setImageResource(R.drawable.l);
		nextbutton.setImageResource(R.drawable.r);
		pributton.getBackground().setAlpha(0);	
		nextbutton.getBackground().setAlpha(0);	

		nextbutton.setVisibility(View.VISIBLE);

		initAds();

		nextbutton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Next: from "27", index 28 exceeds the count and wraps to "1"; setImg must run
				// after the index update because it reads sCurrentImg.
				RWRacingCarHotPursuit.this.setCurrentIndexStr(Integer.valueOf(sCurrentImg)+1);
				RWRacingCarHotPursuit.this.setImg();
			}
		});
		pributton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// Previous: from "1", index 0 wraps to the last image, "27".
				RWRacingCarHotPursuit.this.setCurrentIndexStr(Integer.valueOf(sCurrentImg)-1);
				RWRacingCarHotPursuit.this.setImg();
			}
		});
		
		getbutton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Converts the one-based index to the zero-based slot, so the extras carry both
				// the drawable id and that slot.
				int position=Integer.valueOf(sCurrentImg)-1;
				Intent myIntent = new Intent();
				myIntent.setClass(RWRacingCarHotPursuit.this, setOPActivity.class);
				myIntent.putExtra("imgId",mImageIds[position]);
				myIntent.putExtra("position",position);
				startActivity(myIntent);
				overridePendingTransition(R.anim.fade, R.anim.hold);
				}
			});
		
		final ImageView imgv=this.findViewById(R.id.ImageView01);
		imgv.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
			}
		});
		
		// Shows mImageIds[0] at start, since sCurrentImg begins at "1".
		setImg();
	}

	
	private void showDialog(String msg) { 
		AlertDialog.Builder builder = new AlertDialog.Builder(this); 
		builder.setMessage(msg) 
		.setCancelable(false) 
		.setPositiveButton("OK", 
				new DialogInterface.OnClickListener() { 
			public void onClick(DialogInterface dialog, int id) { 
			} 
		}); 
		AlertDialog alert = builder.create(); 
		alert.show();
		 
	} 
	
	public void setImg(){
		final ImageView imgv=this.findViewById(R.id.ImageView01);
		// The index must lie in 1..mImageIds.length, or the array access throws
		// ArrayIndexOutOfBoundsException.
		imgv.setImageResource(mImageIds[Integer.valueOf(sCurrentImg)-1]);
	}

	/**
	 * Expects at most one step outside the range: 0 becomes the count and anything above the count
	 * becomes 1, while other values are stored as given. Every call also rolls for a random ad,
	 * whether it wraps or not.
	 */
	public void setCurrentIndexStr(int indexInt){
		int total_int=Integer.valueOf(sCountImg);
		// wrap around at both ends of the image list
		if(indexInt==0) {sCurrentImg=sCountImg;
		}else if(indexInt>total_int){
			sCurrentImg="1";
		}else{
			sCurrentImg=indexInt+"";
		}
		this.randomStartSmartWallAd();
	}
	
}

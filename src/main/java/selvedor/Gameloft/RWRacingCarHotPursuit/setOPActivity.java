/*
 * Second screen, reached with a drawable id and a gallery position as intent extras. Its three
 * buttons save the raw image bytes to a timestamped file, set the image as wallpaper, or open
 * GameActivity with the position. Setting the wallpaper scales the image to twice the screen width
 * by the screen height, read in onCreate; non-landscape images are first mirrored into a
 * double-width bitmap. Back, a successful save and a successful wallpaper set all leave through
 * finishSet, which adds the exit animation.
 */
package selvedor.Gameloft.RWRacingCarHotPursuit;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 功能：保存图片and设置壁纸
 */
public class setOPActivity extends Activity implements View.OnClickListener {
	 WallpaperManager wallpaperManager;
	  Button btn1;
	  Button btn2;
	  Button btnGame;
	  /**
	   * Drawable id from the "imgId" extra, falling back to R.drawable.ic_launcher; both saving
	   * and wallpaper setting read it.
	   */
	  Integer imgSrc;
    Intent intent;
    Boolean type;
    String url;
    int position;
    /*** Assets文件转移到手机存储上 ***/
	  public Boolean fromResToStorage(String path,String Res) {
		  // Creates or overwrites the target file; it returns false if opening the asset or
		  // writing the file throws.
		  Boolean success=true;
		File file = new File(path);
		try (InputStream is = getAssets().open(Res)) {
				// available() is used as the full asset size; readFully reads until all of it is in.
				int len = is.available();
				byte[] data = new byte[len];
				new DataInputStream(is).readFully(data);
				try (FileOutputStream fop = new FileOutputStream(file)) {
					fop.write(data);
				}
				System.out.println(data.length);

			} catch (FileNotFoundException e) {
					e.printStackTrace();success=false;
				} 
				catch (IOException e) {
					e.printStackTrace();success=false;
				}
		return success;
	}
	  public String getStoragePaths(){
		  	// Uses external storage when it is mounted and the app cache directory otherwise,
		  	// creates a MyRingtones folder there if it is absent, and returns that path with a
		  	// trailing slash.
		  	boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
			File sdDir;
			if(sdCardExist){
		    	  sdDir=Environment.getExternalStorageDirectory();
		    }else{
		    	  sdDir=getCacheDir();
		    }
			File root =  new File(sdDir.toString()+"/MyRingtones/"); 
			if (root.exists()==false) { root.mkdirs(); }
		  return sdDir.toString()+"/MyRingtones/";
	  }
	  
	  /**
	   * Copies only when the source exists; a missing source does nothing, and any exception is
	   * only logged, so callers cannot tell a copy from a skip.
	   */
	  public void copyFile(String oldPath, String newPath) { 
		     try { 
		         int byteread = 0; 
		         File oldfile = new File(oldPath); 
		         if (oldfile.exists()) {  
		             try (InputStream inStream = new FileInputStream(oldPath);  
		                  FileOutputStream fs = new FileOutputStream(newPath)) { 
		                 byte[] buffer = new byte[1444]; 
		         
		                 // Copies in 1444-byte chunks until read returns -1.
		                 while ( (byteread = inStream.read(buffer)) != -1) { 
		                     fs.write(buffer, 0, byteread); 
		                 } 
		             } 
		         } 
		     } 
		     catch (Exception e) { 
		       Log.e("WP=====     ", "err");
		         e.printStackTrace(); 

		     } 

	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) { 
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finishSet();
		}
		// Returns false for every key without calling the superclass, so the default handling of
		// every key is skipped here.
		return false; 
	}
	  private float scaleValue;
	  private int bmWidth = 0;
	  private int bmHeight = 0;
	  /**
	   * Screen size in pixels, set in onCreate; the wallpaper target is twice this width by this
	   * height.
	   */
	  int dmWidth;
	  int dmHeight;
	/**
	 * Returns a bitmap twice the source width, with the source at the left and its horizontal
	 * mirror at the right. For example, a 480x800 source yields 960x800; a null source gives null.
	 */
	private Bitmap createMirrorZoomInWidthBitmap(Bitmap src) {
        Bitmap newb;
        if (src == null) {
            newb = null;
        } else {//宽度乘以2，右半部分画入镜像
            int w = src.getWidth();
            int h = src.getHeight();
            newb = Bitmap.createBitmap( w * 2, h, Bitmap.Config.ARGB_8888); 
            //创建一个宽度为源图两倍的图
            Canvas cv = new Canvas(newb);
            cv.drawBitmap(src, 0, 0, null);//在 0，0坐标开始画入src
            Matrix matrix = new Matrix();//创建操作图片用的 Matrix 对象
            // An x scale of -1 flips horizontally; createBitmap shifts the flipped result back to
            // start at 0,0.
            matrix.postScale(-1, 1);
            Bitmap tmp_bitmap = Bitmap.createBitmap(src, 0, 0, w, h, matrix, true);
            cv.drawBitmap(tmp_bitmap, w, 0, null);//在 w，0坐标开始画入
            cv.save(Canvas.ALL_SAVE_FLAG);//保存 

            cv.restore();//恢复 
            tmp_bitmap.recycle();
            tmp_bitmap = null;
        }
        return newb;
    }
	@SuppressWarnings("deprecation")
	private boolean mySettingWallpaper() {
		            try {
		            	Bitmap bm= BitmapFactory.decodeResource(getResources(), imgSrc);
		            	// 获得图片的宽高
		        		bmWidth = bm.getWidth();
		        		bmHeight = bm.getHeight();
		        		
		        		scaleValue = 1.0f;
		        		// The x scale targets twice the screen width; for example, a 720x1280
		        		// screen and a 960x600 image give 1440/960 = 1.5.
		        		scaleValue = (float) (2.0 * dmWidth / bmWidth);
		        		
		        		// The y scale targets the screen height; with the same numbers it is
		        		// 1280/600, about 2.13.
		        		float scaleValue2 = (float) (1.0 * dmHeight / bmHeight);
		        		
		        		Matrix matrix = new Matrix();
		        		matrix.postScale(scaleValue, scaleValue2);
		        		Bitmap tmp_bitmap;
		        		

	        	
		        		// Landscape images are stretched straight to the target size; square and
		        		// portrait images go through mirroring instead.
		        		if (bm.getWidth() > 1.0f * bm.getHeight()) {
		        			tmp_bitmap = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(),
		        					bm.getHeight(), matrix, true);
		        		} else {
		        			// postScale multiplies onto the existing scale. For a 720x1280 screen
		        			// and an 800x1600 image, x becomes 1.8*0.8 = 1.44 and y becomes
		        			// 0.8*0.8 = 0.64, so bm is about 1152x1024.
		        			if(scaleValue2 < 1){
		        				matrix.postScale(scaleValue2, scaleValue2);
		        				Bitmap tmp_bitmap2 = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(),
			        					bm.getHeight(), matrix, true);
		        				// The original is recycled and replaced, so bm below always names
		        				// the bitmap still to be recycled at the end.
		        				bm.recycle();
		        				bm = tmp_bitmap2;
		        				tmp_bitmap2 = null;
		        			}		        			
		        			
		        			Bitmap src_bitmap2 = createMirrorZoomInWidthBitmap(bm);
		        			
		        			Matrix matrix2 = new Matrix();
		        			// Rescales from the mirrored size, so the result is again about
		        			// 2*dmWidth by dmHeight. In the example, 2304x1024 scaled by 0.625 and
		        			// 1.25 gives 1440x1280.
		        			scaleValue = (float) (2.0 * dmWidth / src_bitmap2.getWidth());
		        			scaleValue2 = (float) (1.0 * dmHeight / src_bitmap2.getHeight());
		        			matrix2.postScale(scaleValue, scaleValue2);
		        			tmp_bitmap = Bitmap.createBitmap(src_bitmap2, 0, 0, src_bitmap2.getWidth(),
		        					src_bitmap2.getHeight(), matrix2, true);
		        			src_bitmap2.recycle();
		        			src_bitmap2 = null;
		        		}
		        		// setBitmap's IOException is the only failure caught, and the false return
		        		// makes onClick skip its toast and exit.
		        		wallpaperManager.setBitmap(tmp_bitmap);
		        		bm.recycle();
		        		bm = null;
		        		// Both bitmaps are recycled only after setBitmap has used them.
		        		tmp_bitmap.recycle();
		        		tmp_bitmap = null;
		        		return true;
		                    }
		            catch( IOException e ) {
		                    e.printStackTrace(); return false; } 
		    }
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.set_ring);
		
		// 获得当前屏幕宽高
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		dmWidth = dm.widthPixels;
		dmHeight = dm.heightPixels;
		
		// The position is never used here except to pass it on to GameActivity.
		imgSrc=getIntent().getIntExtra("imgId",R.drawable.ic_launcher);
		position=getIntent().getIntExtra("position", 0);
		// 初始化
		findView();
		wallpaperManager = WallpaperManager.getInstance(this);
        
	}
   
	 private void findView() {
	    	btn1 = findViewById(R.id.button1);
	    	btn2 = findViewById(R.id.button2);
	    	btnGame = findViewById(R.id.buttonGame);
	    	btn1.setOnClickListener(this);
	    	btn2.setOnClickListener(this);
	    	btnGame.setOnClickListener(this);
	 }
	 
	 private void finishSet(){
		 finish();
		 overridePendingTransition(R.anim.hold2, R.anim.fade2);			 
	 }
    public void onClick(View v) {
            switch (v.getId()) {
            case R.id.button1:
            	// 存储图片
            	FileOutputStream fos;
				try {
					// Names the file with the current time in milliseconds, for example
					// m_<millis>.jpg, and copies the raw resource bytes unchanged.
					fos = new FileOutputStream("/sdcard/m_" + System.currentTimeMillis() + ".jpg");
					Resources r = getBaseContext().getResources();
	            	InputStream is = r.openRawResource(imgSrc);
					try
		            {
		                byte[] buff = new byte[1024];
		                int len = 0;
		                // read returns -1 at the end; the >= 0 test also passes a zero-length
		                // read, which writes nothing.
		                while( ( len = is.read( buff , 0 , buff.length ) ) >= 0 )
		                {
		                    fos.write( buff , 0 , len );
		                }
		            }
		            finally
		            {
		            	// Both streams are closed in finally, so they are released even if a read
		            	// or write throws.
		            	is.close();
		            	fos.close();
		            }
					// The toast and exit are reached only if no IOException occurred; on an error
					// the screen stays open.
					Toast.makeText( this, "Save successful.", Toast.LENGTH_LONG ).show();finishSet();
				} catch (IOException e) {
					e.printStackTrace();
				}
            	
                break;
                case R.id.button2:            	
                	// When setting fails, there is neither a toast nor an exit.
                	if (!mySettingWallpaper()) break;
                	Toast.makeText( this, "Setting WallPaper successful.", Toast.LENGTH_LONG ).show();finishSet();
                    break;
                 case R.id.buttonGame:
                	 // Unlike the other buttons, this one leaves the screen open beneath
                	 // GameActivity.
                	 Intent intent = new Intent(setOPActivity.this,GameActivity.class);  
                	 intent.putExtra("position", position);
                	 startActivity(intent);                      	
                     break;                   
            }
    }
}

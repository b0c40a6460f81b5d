/*
 * Shows the mobile Facebook site in a WebView and adds buttons for the home page, an upgrade
 * prompt, photo upload, wall posting and logout. onCreate saves the access token from
 * MyGreatAppActivity.mFacebook, starts the FacebookNotifications service and loads the site.
 * Picked or captured photos come back through onActivityResult, which decodes them and posts them
 * through uploadPhoto on a worker thread. For camera shots, the static camera_pic, showProgrss and
 * pd are shared with onResume, which shows the progress dialog. When the page is opened with
 * notification extras, onResume cancels that notification, marks it read through postData and
 * opens its link.
 */
package com.galteno.friendslite;

import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.util.Log;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;
import com.facebook.android.Util;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.ByteArrayBuffer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomePage extends ActivityGroup  implements View.OnClickListener {

	/**
	 * Assigned only in onCreate; onClick, the menu handlers, onResume and the notification path
	 * all assume onCreate has already run.
	 */
	public static WebView view;
	public String Friends_URL = "";
	public static String url = "http://m.facebook.com";
	/**
	 * While true, every onResume makes sure pd is showing; the camera upload thread clears it
	 * after dismissing pd.
	 */
	public static Boolean showProgrss = false;
	public static String lnk;
    /**
     * Decoded with BitmapFactory.decodeByteArray by the PICK_FROM_CAMERA branch. If it is null,
     * the worker's catch logs the error and the user is told the upload failed.
     */
    public static byte[] camera_pic;
	
    public static int id ;
    public static String nof_id;
	 /**
	  * False between onStop and the next onResume, so it tells whether this page is in the
	  * foreground.
	  */
	 public static Boolean isRunning = true;
	 
	 
	 /**
	  * Request codes given to startActivityForResult; onActivityResult switches on them to choose
	  * the upload path.
	  */
	 private static final int PICK_FROM_CAMERA = 2;
	 private static final int PICK_FROM_FILE = 3;
	
	 /**
	  * Used only for the stream.publish dialog; photo uploads go through
	  * MyGreatAppActivity.mFacebook.
	  */
	 Facebook fb = new Facebook("YOUR_FACEBOOK_APP_ID");
	 /**
	  * Created in onResume and dismissed by the camera upload thread, so the dismiss relies on
	  * onResume having run while showProgrss was true.
	  */
	 public static ProgressDialog pd ;
    
	 /**
	  * Starts newIntent, with intentId added as flags, as a child activity under the key id in
	  * this group's local activity manager, then replaces this page's whole content with the
	  * child's decor view.
	  */
	 public void replaceContentView(String id, Intent newIntent,int intentId ) {
	 View view = getLocalActivityManager().startActivity(id, 
	         newIntent.addFlags(intentId)
	     ).getDecorView();
	 this.setContentView(view); 
	}
	
	
    /**
     * Built in onCreate so that logout can stop the same service it started.
     */
    Intent intentService;
    
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home);
		Log.w("Tet","Tet us Home Activity");
	
		
		// Show the upgrade message only once
		
		SharedPreferences sharedDialog = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		// The default is empty, so the first launch, or any stored value other than "show", brings
		// up the prompt.
		String showDialog = sharedDialog.getString("showDialog", "");
		
		if(showDialog.equals("show"))
		{
			Log.w("Value"," is "+showDialog);
		}else
		{
			try
			{
			 AlertDialog.Builder alertbox = new AlertDialog.Builder(this);
				alertbox.setTitle("Facebook for Android with Chat");
				alertbox.setMessage("Facebook for Android with Chat now availabe on Android Market. Touch 'Grab Pro Version' Button to upgrade.");
				alertbox.setIcon(R.drawable.icon);
				alertbox.setPositiveButton("Grab Pro Version", new DialogInterface.OnClickListener() {

			        public void onClick(DialogInterface arg0, int arg1) {
			        	Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://market.android.com/details?id=com.galteno.friendsplanet"));
						startActivity(browserIntent);
			        	
			        }
			        });
				
				alertbox.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {

			        public void onClick(DialogInterface arg0, int arg1) {
			          
			        }
			        });
			
				alertbox.show();
				
				
				// The flag is written only after show() returns. If building or showing the dialog
				// throws, the catch skips the commit and the prompt is tried again on the next
				// launch.
				SharedPreferences sharedDialog1 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
				SharedPreferences.Editor prefsEditor = sharedDialog1.edit();
				 prefsEditor.putString("showDialog", "show");
				 prefsEditor.commit();
				
				
			}catch(Exception e){
				Log.w("Tet ","Tett Chat shown"+e);
			}
		}
		
		
	SharedPreferences appSharedPrefs =
        PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
			
	SharedPreferences.Editor prefsEditor = appSharedPrefs.edit();
		// Requires MyGreatAppActivity.mFacebook to be set before this activity is created; the
		// token is kept under "token" in the default preferences.
		prefsEditor.putString("token", MyGreatAppActivity.mFacebook.getAccessToken());
	prefsEditor.commit();


	// Runs on every onCreate. If the service is already running, Android only delivers another
	// start request to it.
	intentService = new Intent(this, FacebookNotifications.class);
startService(intentService );
		
		 view =(WebView) findViewById(R.id.webView1);
		 
		 WebSettings settings = view.getSettings();
		 // With caching turned off, every load and reload fetches a fresh copy; JavaScript is
		 // enabled for the site's scripts.
		 settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
		 settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		 settings.setJavaScriptEnabled(true);
		 
		    
		 // Load errors are ignored. Every tapped link is loaded in this same WebView, and
		 // returning true keeps the system browser from opening.
		 view.setWebViewClient(new WebViewClient() { 
			 @Override 
			 public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) { 
			 } 
			 public boolean shouldOverrideUrlLoading(WebView view, String url) { 
		
				Log.w("URL","URL IS "+url);
				view.loadUrl(url);
				return true;
			 } 
			 
		 });
		 
		 view.loadUrl("http://m.facebook.com");
		
		 ImageButton notify = (ImageButton) findViewById(R.id.btn_Notification);
		 notify.setOnClickListener(this);
		 
		 ImageButton chat = (ImageButton) findViewById(R.id.btn_FChat);
		 chat.setOnClickListener(this);
		 
		 ImageButton camera = (ImageButton) findViewById(R.id.btn_FCamera);
		 camera.setOnClickListener(this);
		 
		 
		 ImageButton postToWall = (ImageButton) findViewById(R.id.btn_FEnvelope);
		 postToWall.setOnClickListener(this);
		 
		 
		 ImageButton logout = (ImageButton) findViewById(R.id.btn_FLogout);
		 logout.setOnClickListener(this);
		
	}
	
	/**
	 * Always returns true, so any selected item counts as handled, including ids that match
	 * neither case.
	 */
	@Override
	    public boolean onOptionsItemSelected(MenuItem item) {
	        // Handle item selection
	        switch (item.getItemId()) {
	            case R.id.refresh_Page:
	              view.reload();
	                break;
	            case R.id.back_Page:
	            	 view.goBack();
	            	break;
	          
	        }
	        return true;
	    }
	

	 @Override
	    public boolean onCreateOptionsMenu(Menu menu) {
		 
		 
	        MenuInflater inflater = getMenuInflater();
	        inflater.inflate(R.menu.menu, menu);
	        
	        // The factory is installed after inflate, so it affects menu item views created when
	        // the menu is first drawn.
	        setMenuBackground();
	        return true;
	    }
	 
	 
	 /**
	  * The factory intercepts only the platform's icon menu item view. It builds that view through
	  * the inflater, then posts the background change to a Handler so it runs after inflation has
	  * finished styling the view. Returning null for any other name, or when creation fails, lets
	  * the inflater fall back to its normal handling.
	  */
	 protected void setMenuBackground(){
		    Log.d("Warn", "Enterting setMenuBackGround");
		    getLayoutInflater().setFactory( new LayoutInflater.Factory() {
		        
		        public View onCreateView(String name, Context context, AttributeSet attrs ){
		            
		            if ( name.equalsIgnoreCase( "com.android.internal.view.menu.IconMenuItemView" )){
		                try { // Ask our inflater to create the view
		                    final View view = getLayoutInflater().createView( name, null, attrs );
		                    Handler handler = new Handler();
		                    handler.post( new Runnable(){
		                        public void run(){			                          
		                            view.setBackgroundResource( R.color.FBColor );			                              
		                        }
		                    });
		                    return view;
		                }
		                catch ( InflateException e ) {}
		                catch ( ClassNotFoundException e ) {}			            
		            }
		            return null;
		        }
		    });
		}
	 
	 
	
	
    /**
     * A status other than 200 raises an IOException, which the catch below also handles: it aborts
     * the request, logs, and rethrows. On success the caller owns the returned stream and has to
     * close it.
     */
    private InputStream retrieveStream(String url) throws IOException {
	      
	      DefaultHttpClient client = new DefaultHttpClient(); 
	      
	      HttpGet getRequest = new HttpGet(url);
	      
	      // the query string may carry the access token, so it is kept out of the log
	      String loggedUrl = url.split("\\?")[0];
	      
	      try {

	         HttpResponse getResponse = client.execute(getRequest);
	         final int statusCode = getResponse.getStatusLine().getStatusCode();
	         
	         if (statusCode != HttpStatus.SC_OK) { 
	            throw new IOException("Error " + statusCode + " for URL " + loggedUrl);
	         }
	         
	         HttpEntity getResponseEntity = getResponse.getEntity();
	         
	         return getResponseEntity.getContent();
	         
	      }
	      catch (IOException e) {
	         getRequest.abort();
	         Log.w(getClass().getSimpleName(), "Error for URL " + loggedUrl, e);
	         throw e;
	      }

	   }
	   
	   /**
	    * Reads the unread notifications as JSON and posts one status bar notification per entry in
	    * "data". The id of each notification is its index, so entry 0 replaces any earlier
	    * notification that also had id 0. Network, JSON and other failures are reported as a toast
	    * or a log entry, never thrown.
	    */
	   void getJSON() {
         
	      try {
	    	  
	    	  
	    	 String token = MyGreatAppActivity.mFacebook.getAccessToken();
	    	 
	         String url = "https://graph.facebook.com/me/notifications/?access_token="+token+"&unread=1";
	         InputStream source = retrieveStream(url);
	         
	         BufferedReader in = new BufferedReader(new InputStreamReader(source));
	         
	         String line;
	         String jsontext = "";
	         
	         // Lines are joined with no separator, which JSON parsing does not mind.
	         while ((line = in.readLine()) != null)
	        	 jsontext += line;
	         in.close();
	        
	         Log.w("Kellan",jsontext );
	        	 
	         
	         JSONObject entries = new JSONObject(jsontext);
	        JSONArray items = entries.getJSONArray("data");
	        
	        
	        
   for(int i = 0 ; i<items.length();i++)
   {
	   JSONObject item = items.getJSONObject(i);
	   Log.w("full ", item.toString());
	   Log.w("Title ", item.getString("title"));
	   
	   // The status bar ticker shows the literal "Text"; the item's title appears only in the
	   // custom layout below.
	   Notification notification = new Notification(R.drawable.icon,
      		   "Text", System.currentTimeMillis());
      		   CharSequence tickerText = item.getString("title");
      		   RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.custom_notification_layout);
      		   contentView.setImageViewResource(R.id.image, R.drawable.icon);
      		   contentView.setTextViewText(R.id.text, tickerText);


      		   notification.contentView = contentView; 
      		   		   
      		   Intent notificationIntent = new Intent(this,MainPage.class);
      		   // Request code 0 and identical intents make every notification open MainPage in the
      		   // same way.
      		   PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
      		   notificationIntent,0);
      		   notification.contentIntent = contentIntent; 
      		   final NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
      		   notificationManager.notify(i, notification);
   	
   }
	   
	        
	      } catch (MalformedURLException e) {
	         Toast.makeText(this, " Please chech your internet connection "+e,Toast.LENGTH_LONG).show();
	      }
	      catch (IOException e) {
	    	  Toast.makeText(this, " Please chech your internet connection "+e,Toast.LENGTH_LONG).show();
	         e.printStackTrace();
	      }
	      catch (JSONException e) {
	    	  Log.w("JSON EXC",e);
	      }

	      catch(Exception je)
	      {
	    	  Log.w("EXC", je);
	    	  Toast.makeText(this, " Please chech your internet connection "+je,Toast.LENGTH_LONG).show();
	      }
	   }
   

	   
	 /**
	  * Each button id matches at most one of these independent checks.
	  */
	 @Override
	public void onClick(View v) {
		 
		 if(v.getId()== R.id.btn_Notification)
		 {
			 view.loadUrl("http://m.facebook.com/home.php");
		 }
		 
		
		 
		 if(v.getId() == R.id.btn_FChat)
			{
			 
			 
			 try
				{
				 AlertDialog.Builder alertbox = new AlertDialog.Builder(this);
					alertbox.setTitle("Facebook for Android with Chat");
					alertbox.setMessage("Facebook for Android with Chat now availabe on Android Market. Touch 'Grab Pro Version' Button to upgrade.");
					alertbox.setIcon(R.drawable.icon);
					alertbox.setPositiveButton("Grab Pro Version", new DialogInterface.OnClickListener() {

				        public void onClick(DialogInterface arg0, int arg1) {
				        	Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://market.android.com/details?id=galteno.facebook.pro"));
							startActivity(browserIntent);
				        	
				        }
				        });
					
					alertbox.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {

				        public void onClick(DialogInterface arg0, int arg1) {
				          
				        }
				        });
				
					
					alertbox.show();
					
				}catch(Exception e){
					Log.w("Tet ","Tett Chat shown"+e);
				}
			 
			}
		 
		 // Item 0 opens CameraView with PICK_FROM_CAMERA. Any other item opens a gallery chooser
		 // with PICK_FROM_FILE. Both results come back to onActivityResult.
		 if (v.getId() == R.id.btn_FCamera)
		 {
		 
			 final String [] items		 = new String [] {"Take from camera", "Select from gallery"};
			 
			 ArrayAdapter<String> adapter  = new ArrayAdapter<String> (this, android.R.layout.select_dialog_item,items);
	            AlertDialog.Builder builder	 = new AlertDialog.Builder(this);
	            
	            builder.setTitle("Select Image");
	            builder.setIcon(R.drawable.icon);
	            
	            builder.setAdapter( adapter, new DialogInterface.OnClickListener() {
	                public void onClick( DialogInterface dialog, int item ) {
	                	
	                
	                	 if (item == 0) {
		                        Intent intent 	 = new Intent(getApplicationContext(), CameraView.class);
		                        startActivityForResult(intent, PICK_FROM_CAMERA);
		                    } else {
		                        Intent intent = new Intent();
		                        
		                        Log.w("Tet ","Tet is at item "+item);

		                        intent.setType("image/*");
		                        intent.setAction(Intent.ACTION_GET_CONTENT);

		                        startActivityForResult(Intent.createChooser(intent, "Complete action using"), PICK_FROM_FILE);
		                    }
	                    
	                }
	            } );
	            
	            final AlertDialog dialog = builder.create();
	            dialog.show();

        }
		 
		
		if(v.getId() == R.id.btn_FEnvelope)
		{
			fb.dialog(this, "stream.publish",new MyDialogListener());
		}
		
		
		// The steps run in order: load the logout page, mark MyGreatAppActivity.log, stop the
		// service started in onCreate, clear this app's notifications, then finish and return to
		// the login activity.
		if (v.getId() == R.id.btn_FLogout) {
			// code to logout from facebook account
			Friends_URL = "http://m.facebook.com/logout.php";
			view.loadUrl(Friends_URL);
			MyGreatAppActivity.log = "logout";
			
			stopService(intentService);
			
			NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE); 
			nm.cancelAll();
			
			
			finish();
			Intent i = new Intent(this, MyGreatAppActivity.class);
			startActivity(i);

		}
		}

    


	/**
	 * A status dialog with a single OK button that does nothing more; a failure to show it is only
	 * logged.
	 */
	public void showDialog(String msg)
	{
		
		try
		{
		 AlertDialog.Builder alertbox = new AlertDialog.Builder(this);
			alertbox.setTitle("Status");
			alertbox.setMessage(msg);
			alertbox.setPositiveButton("OK", new DialogInterface.OnClickListener() {

		        public void onClick(DialogInterface arg0, int arg1) {
		            
		        	
		        }
		        });
		
			
			alertbox.show();
			
		}catch(Exception e){
			Log.w("Tet ","Tett Chat shown"+e);
		}
	}


	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	        // Cancelled or failed picks are ignored, so data is only read when the result is OK.
	        if (resultCode != RESULT_OK) {
	        	return;
	        }
	        else
	        {
	        	Log.w("Req HJome","Tet Req code is "+requestCode);

	            switch ( requestCode ) {
	            case PICK_FROM_FILE: {     
                    // Turns the content Uri into a file path by reading the MediaStore DATA column
                    // from the first row of the query.
                    Uri imageUri       = data.getData();
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};

                    // Get the cursor
                    Cursor cursor = getContentResolver().query(imageUri,
                            filePathColumn, null, null, null);
                    // Move to first row
                    cursor.moveToFirst();

                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    final String filePath        = cursor.getString(columnIndex);
                    cursor.close();
                    
                    
                    // The result of this upload is only logged; no progress dialog or status
                    // message is shown for gallery picks.
                    Thread thread = new Thread() {
             	       @Override public void run() {
             	        try {
             	          synchronized (this) {
             	            Bitmap selectedImage = BitmapFactory.decodeFile(filePath);
             	            String s = uploadPhoto(MyGreatAppActivity.mFacebook, selectedImage, null);
             	            		
             	            		Log.w("WARN", "Image uploaded is "+s);
             	            interrupt();
             	          }//synchronized
             	        } catch (Exception e) {
             	        }
             	       }//run()
             	      };
             	      //Fire thread
             	      thread.start();
	            	
	            }
	                break;
	            // The upload runs off the main thread. Dismissing pd and showing the status have
	            // to go back to the UI thread through runOnUiThread.
	            case PICK_FROM_CAMERA: {
	                // CameraView left its picture in camera_pic; onResume shows pd meanwhile
	                new Thread() {
	                    @Override public void run() {
	                        String s = null;
	                        try {
	                            Bitmap picture = BitmapFactory.decodeByteArray(camera_pic, 0, camera_pic.length);
	                            s = uploadPhoto(MyGreatAppActivity.mFacebook, picture, null);
	                        } catch (Exception e) {
	                            Log.w("WARN", e);
	                        }
	                        // Success means uploadPhoto returned a photo id; any exception or a
	                        // null id counts as failure.
	                        final boolean uploaded = s != null;
	                        runOnUiThread(new Runnable() {
	                            public void run() {
	                                pd.dismiss();
	                                showProgrss = false;
	                                showDialog(uploaded ? "Picture uploaded" : "Picture could not be uploaded");
	                            }
	                        });
	                    }
	                }.start();
	            }
	                break;
	            	
	            
	            }
	        }
	 }
	
	/**
	 * Blocks on the network, so callers run it off the main thread. A null owner posts to "me".
	 * The bitmap is compressed to JPEG at quality 75 and sent as "picture" to target/photos, and
	 * the method returns the "id" field of the reply. Any IO, Facebook or JSON error yields null.
	 */
	public String uploadPhoto(Facebook fb, Bitmap picture, String owner) {
		String target = null;
		
		if (owner != null)
			target = owner;
		else
			target = "me";

		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		picture.compress(Bitmap.CompressFormat.JPEG, 75, bos);
		byte[] data = bos.toByteArray();

		Bundle params = new Bundle();
		params.putByteArray("picture", data);

		String resp = null;
		String ret = null;
		try {
			resp = fb.request(target + "/photos", params, "POST");
			JSONObject res = Util.parseJson(resp);
			ret = res.getString("id");
		} catch (MalformedURLException e) {
		} catch (IOException e) {
		} catch (FacebookError e) {
		} catch (JSONException e) {
		}
		return ret;
	}

	/**
	 * On completion it reads post_id and keeps it only in a local variable; errors and cancel are
	 * ignored.
	 */
	public class MyDialogListener implements Facebook.DialogListener {

		public void onComplete(Bundle values) {
			final String postId = values.getString("post_id");
			}

		public void onFacebookError(FacebookError e) {}

		public void onError(DialogError e) {}

		public void onCancel() {}

	}

	
	/**
	 * Tracks the start of each touch so that a quick horizontal swipe can be detected. For
	 * example, a touch down at x=300 and up at x=150 after 180 ms gives a difference of 150 and a
	 * time of 180. Since 150 > 100, 180 < 220 and the finger moved left, the page reloads. The
	 * same swipe to the right is only logged.
	 */
	public class MyWebView extends WebView {
		long downTime;
		float downXValue;
		private float lastTouchX;
		private float lastTouchY;
		private boolean hasMoved = false;

		public MyWebView(Context context) {
			super(context);
		}

		@Override
		public boolean onTouchEvent(MotionEvent evt) {
			boolean consumed = super.onTouchEvent(evt);
			if (isClickable()) {
				switch (evt.getAction()) {
				case MotionEvent.ACTION_DOWN:
					lastTouchX = evt.getX();
					lastTouchY = evt.getY();
					downXValue = evt.getX();
					downTime = evt.getEventTime();
					hasMoved = false;
					break;
				case MotionEvent.ACTION_UP: {
					float currentX = evt.getX();
					long currentTime = evt.getEventTime();
					float difference = Math.abs(downXValue - currentX);
					long time = currentTime - downTime;
					Log.i("Touch Event:", "Distance: " + difference + "px Time: " + time + "ms");
					// quick swipe to the right
					if (downXValue < currentX && time < 220 && difference > 100) {
						Log.w("SWYPE", " GO Back SWYPE");
					}
					// quick swipe to the left reloads the page
					if (downXValue > currentX && time < 220 && difference > 100) {
						reload();
						Log.w("SWYPE", " GO Forward SWYPE");
					}
					break;
				}
				case MotionEvent.ACTION_MOVE:
					hasMoved = moved(evt);
					break;
				}
			}
			// Claims the event while the view is clickable, so the rest of the gesture, up to
			// ACTION_UP, keeps arriving here.
			return consumed || isClickable();
		}

		/**
		 * Once true, it stays true until the next ACTION_DOWN resets it; a move of more than 10 px
		 * on either axis sets it.
		 */
		private boolean moved(MotionEvent evt) {
			return hasMoved || Math.abs(evt.getX() - lastTouchX) > 10.0 || Math.abs(evt.getY() - lastTouchY) > 10.0;
		}
	}

	
	/**
	 * Logs the response and posts an empty runnable to the UI thread; every error callback does
	 * nothing.
	 */
	public class SampleUploadListener extends BaseRequestListener {

	    public void onComplete(final String response, final Object state) {
	            Log.d("Facebook-Example", "Response: " + response.toString());
	       HomePage.this.runOnUiThread(new Runnable() {
	                @Override
	                public void run() {
	                }

	            });
	    }

	    @Override
	    public void onIOException(IOException e, final Object state) {
	    }

	    @Override
	    public void onFileNotFoundException(FileNotFoundException e,final  Object state) {
	    }

	    @Override
	    public void onMalformedURLException(MalformedURLException e,final Object state) {
	    }

	    @Override
	    public void onFacebookError(FacebookError e, final Object state) {
	    }
	}
	

     @Override
     protected void onPause() {
      super.onPause();
      
      Log.w("Pause","Tet Activiy Activity Paused");
     }
     
     
     @Override
     protected void onStop() {
      super.onStop();
      // Cleared here and set again in onResume.
      isRunning = false;
      Log.w("Pause","Tet Activiy Activity Stopped");
     }
     
    
 
      /**
       * If the upload flag is set, shows the progress dialog first. Then, for a page opened from a
       * notification, it cancels that notification, marks it read, opens its link and removes the
       * "id" extra; super.onResume runs last.
       */
      @Override
      protected void onResume() {
      
       // one dialog for the upload, however often the page resumes meanwhile
       if(showProgrss && (pd == null || !pd.isShowing()))
	      {
	    	pd = ProgressDialog.show(this, "", "Uploading Picture...");
	      }
       
       Log.w("Ac", "Tet Activity resumed"+isRunning);
      
       isRunning = true;
       
       Log.w("H","Tet is "+getIntent().hasExtra("id"));
       if(getIntent().hasExtra("id"))
       {
    	   
    	   NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE); 
		   nm.cancel(getIntent().getExtras().getInt("id"));
	    	final String nofId = getIntent().getExtras().getString("nof_id");
	    	// marked read on its own thread, as the main thread must not wait for the network
	    	new Thread() {
	    		@Override public void run() {
	    			postData(nofId);
	    		}
	    	}.start();
	    	String link = getIntent().getExtras().getString("link");
	    	// Only http and https links are loaded; a missing link leaves the current page in
	    	// place.
	    	if (isWebUrl(link))
	    	{
	    	 view.loadUrl(link);
	    	}
	    	 Log.w("Tetx ","Tet is " + getIntent().getExtras().getInt("id")+" "+getIntent().getExtras().getString("nof_id"));
	    	 // opened once: a later resume leaves the page as the user left it
	    	 getIntent().removeExtra("id");
       }
    	   
       super.onResume();
       
      }

      
    private static boolean isWebUrl(String link) {
    	if (link == null) {
    		return false;
    	}
    	String scheme = Uri.parse(link).getScheme();
    	return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    /**
     * Blocking network call, run from a worker thread in onResume. It posts access_token and
     * unread=0 to the "graph" preference, or the Graph API base when that is unset, followed by
     * the notification id encoded with Uri.encode, which keeps the id a single path segment. The
     * reply is read byte by byte, decoded with the platform charset and logged; errors are
     * ignored.
     */
    public void postData(String data) {
    	
    	 HttpClient httpclient = new DefaultHttpClient();
         HttpPost httppost = new HttpPost(PreferenceManager.getDefaultSharedPreferences(this).getString("graph", "https://graph.facebook.com/")+Uri.encode(data));
         try {
             // Add your data
             List nameValuePairs = new ArrayList(1);
             nameValuePairs.add(new BasicNameValuePair("access_token", MyGreatAppActivity.mFacebook.getAccessToken()));
             nameValuePairs.add(new BasicNameValuePair("unread", "0"));
             httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

             // Execute HTTP Post Request
             HttpResponse response = httpclient.execute(httppost);
             
             
             InputStream is = response.getEntity().getContent();
             	BufferedInputStream  bis= new BufferedInputStream (is);
             	ByteArrayBuffer baf = new ByteArrayBuffer(20);
             	
             	   int current = 0;
                   while((current = bis.read()) != -1){
                      baf.append(current);
                   }
             	
             	String obt = new String(baf.toByteArray());
             	Log.w("Tetx ",""+obt);

             
         } catch (ClientProtocolException e) {
         } catch (IOException e) {
         }
    }
	  
}

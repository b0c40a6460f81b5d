package com.galteno.friendslite;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FacebookNotifications extends Service {

	
	final Handler handler = new Handler();
	private static final String TAG = "WARN";
	private volatile Timer timer;
	private TimerTask updateTask = new TimerTask() {

		public void run() {
			
			// the fetch runs here, on the timer's thread; only its toasts go to the main thread
			getJSON();
			Log.i(TAG, "Timer task doing work");
		}
	};

	public IBinder onBind(Intent arg0) {
	return null;
	}

	@Override
	public void onCreate() {
	super.onCreate();
	Log.i(TAG, "Service creating");
	
	timer = new Timer("FacebookNotificationsTimer");
	timer.schedule(updateTask, 1000L, 60 * 1000L);
	}

	@Override
	public void onDestroy() {
	super.onDestroy();
	Log.i(TAG, "Service destroying");
	timer.cancel();
	timer = null;
	}

	private InputStream retrieveStream(String url) throws IOException {

		  DefaultHttpClient client = new DefaultHttpClient();

		  HttpGet getRequest = new HttpGet(url);

		  // keep the access token out of the logs
		  String loggedUrl = url.replaceAll("access_token=[^&]*", "access_token=***");
		  
		  InputStream ourInputStream=null;
		    try {

		   HttpResponse getResponse = client.execute(getRequest);
		   final int statusCode = getResponse.getStatusLine().getStatusCode();

		   if (statusCode != HttpStatus.SC_OK) { 
		   throw new IOException("Error " + statusCode + " for URL " + loggedUrl);
		          }

		   HttpEntity getResponseEntity = getResponse.getEntity();
		   ourInputStream = getResponseEntity.getContent();

		    }
		    catch (IOException e) {
		      getRequest.abort();
		      Log.w(getClass().getSimpleName(), "Error for URL " + loggedUrl, e);
		      throw e;
		    }
		    return ourInputStream;
		  } 
 	void getJSON() {
		try {
			SharedPreferences appSharedPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
			String token = appSharedPrefs.getString("token", "");
			String completeURL=appSharedPrefs.getString("graph", "https://graph.facebook.com/")+"me/notifications/?access_token="+token+"&unread=1";
			
			Log.w("Tokem ", token.length() == 0 ? "empty" : "set");
			
			InputStream source = retrieveStream(completeURL);
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					source));

			String line = "";
			String jsonString = "";
			while ((line = reader.readLine()) != null) {

				jsonString += line;
			}
			reader.close();
			Log.w("Dalton", jsonString);
			JSONObject jsonObject = new JSONObject(jsonString);

			JSONArray jsonArray = jsonObject.getJSONArray("data");
			if(jsonArray.length()<=0)
				{
				NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		
				 nm.cancelAll();
				}
			
			// once the service is destroyed (logout), the rest of the list is not posted
			for (int i = 0; i < jsonArray.length() && timer != null; i++) {
				JSONObject item = jsonArray.getJSONObject(i);
				
				 Log.w("full ",item.toString());
				Log.w("Title ",item.getString("title"));

				Notification notification = new Notification(R.drawable.icon, item.getString("title"), System.currentTimeMillis());
				notification.flags =  Notification.FLAG_AUTO_CANCEL;				

				CharSequence tickerText = item.getString("title");
				RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.custom_notification_layout);
			    contentView.setImageViewResource(R.id.image, R.drawable.icon);
			    contentView.setTextViewText(R.id.text, tickerText);
			    notification.contentView = contentView;
				
				Intent notificationIntent = new Intent(this, HomePage.class);
				notificationIntent.setAction(Intent.ACTION_MAIN);
				notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);
				notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP|
	                     Intent.FLAG_ACTIVITY_SINGLE_TOP);
				notificationIntent.putExtra("id", i);
				notificationIntent.putExtra("nof_id", item.getString("id"));
				String link=item.getString("link").replace("www.facebook.com", "m.facebook.com");
				
				notificationIntent.putExtra("link", link);
				
				
				Log.w("Link ","is "+ link+" "+HomePage.isRunning );
				
				PendingIntent contentIntent = PendingIntent.getActivity(getBaseContext(), i, notificationIntent,Intent.FLAG_ACTIVITY_NEW_TASK );
				notification.flags |= Notification.FLAG_ONGOING_EVENT;
				 notification.contentIntent=contentIntent;   
				 NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
				 nm.notify(i, notification);
				Thread.sleep(3000);
				
			}

		} catch (MalformedURLException e) {
			toast(" Please check your internet connection " + e);
		} catch (IOException e) {
			toast(" Please check your internet connection " + e);
			e.printStackTrace();
		} catch (JSONException e) {
			Log.w("JSON EXC",e);
		} catch (Exception e) {
			Log.w("EXC",e);
			toast(" Please check your internet connection " + e);
		}

	}

	private void toast(final String text) {
		handler.post(new Runnable() {

			public void run() {
				Toast.makeText(FacebookNotifications.this, text, Toast.LENGTH_LONG).show();
			}
		});
	}

}

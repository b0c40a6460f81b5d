/*
 * A small dialog offering a new photo, a photo from the library, or cancel. Both picks are started
 * on the activity passed in, so their results go to that activity's onActivityResult with code 2
 * for the camera or 1 for the library.
 */
package com.galteno.friendslite;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

public class InfoDialog extends Dialog implements View.OnClickListener {

	/**
	 * These request codes are how the host activity tells the two picks apart in its result
	 * handler.
	 */
	private static final int SELECT_PICTURE = 1;
	private static final int PICK_FROM_CAMERA = 2;
	
	Activity activity;
	
	public InfoDialog(Context context,Activity activity) {
		super(context);
		this.activity = activity;
	}
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.infodialog);
        
        Button cancel = (Button) findViewById(R.id.btn_Cancel);
        cancel.setOnClickListener(this);
        Button libraryPhoto = (Button) findViewById(R.id.btn_LibPhoto);
        libraryPhoto.setOnClickListener(this);
        Button newPhoto = (Button) findViewById(R.id.btn_NewPhoto);
        newPhoto.setOnClickListener(this);
        
        
    }

	@Override
	public void onClick(View v) {
		
		if(v.getId()==R.id.btn_Cancel)
		{
			this.dismiss();
		}else if(v.getId()==R.id.btn_NewPhoto)
		{
			// The dialog stays open after starting a pick; only Cancel dismisses it.
			activity.startActivityForResult(new Intent(activity, CameraView.class), PICK_FROM_CAMERA);
		}else
			if(v.getId()==R.id.btn_LibPhoto)
			{
				
				Intent intent = new Intent();
		        intent.setType("image/*");
		        intent.setAction(Intent.ACTION_GET_CONTENT);
		        activity.startActivityForResult(Intent.createChooser(intent,"Select Picture"),SELECT_PICTURE);
				
				}
			
		
	}
	
	
	    
	    /**
	     * Logs the picked Uri; data and its Uri must not be null.
	     */
	    protected void onActivityResult(int requestCode, int resultCode, Intent data) {    
	           Uri uri =data.getData();
	           Log.w("Result","data is "+uri.toString());
	    }
	
	
}

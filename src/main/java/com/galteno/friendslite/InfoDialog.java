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

	private static final int SELECT_PICTURE = 1;
	private static final int PICK_FROM_CAMERA = 2;
	
	Activity at;
	
	public InfoDialog(Context context,Activity a) {
		super(context);
		at = a;
	}
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.infodialog);
        
        Button cancel = (Button) findViewById(R.id.btn_Cancel);
        cancel.setOnClickListener(this);
        Button Lib = (Button) findViewById(R.id.btn_LibPhoto);
        Lib.setOnClickListener(this);
        Button NewPhoto = (Button) findViewById(R.id.btn_NewPhoto);
        NewPhoto.setOnClickListener(this);
        
        
    }

	@Override
	public void onClick(View v) {
		
		if(v.getId()==R.id.btn_Cancel)
		{
			this.dismiss();
		}else if(v.getId()==R.id.btn_NewPhoto)
		{
			at.startActivityForResult(new Intent(at, CameraView.class), PICK_FROM_CAMERA);
		}else
			if(v.getId()==R.id.btn_LibPhoto)
			{
				
				Intent intent = new Intent();
		        intent.setType("image/*");
		        intent.setAction(Intent.ACTION_GET_CONTENT);
		        at.startActivityForResult(Intent.createChooser(intent,"Select Picture"),SELECT_PICTURE);
				
				}
			
		
	}
	
	
	    
	    protected void onActivityResult(int requestCode, int resultCode, Intent data) {    
	           Uri i =data.getData();
	           Log.w("Result","data is "+i.toString());
	    }
	
	
}

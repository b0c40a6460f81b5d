/*
 * Runs the camera preview on a surface and, when the button is pressed, takes one JPEG and hands
 * it to HomePage through its static fields before finishing with RESULT_OK. The camera is opened
 * in onCreate, previewed once the surface exists, stopped when the surface goes and released in
 * onDestroy, so the picture callback has to arrive before the activity is destroyed.
 */
package com.galteno.friendslite;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import java.io.IOException;

/**
 * Shows the camera's preview; btn_Pic takes a picture and hands its JPEG to HomePage, which
 * uploads it.
 */
public class CameraView extends Activity implements SurfaceHolder.Callback, View.OnClickListener {

	private Camera camera;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.camerasurface);
		camera = Camera.open();
		SurfaceHolder holder = ((SurfaceView) findViewById(R.id.surface_camera)).getHolder();
		holder.addCallback(this);
		holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		findViewById(R.id.btn_Pic).setOnClickListener(this);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		try {
			camera.setPreviewDisplay(holder);
			camera.startPreview();
		} catch (IOException e) {
			Log.w("CameraView", e);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		camera.stopPreview();
	}

	@Override
	public void onClick(View v) {
		// Only the JPEG callback is passed. The bytes go through static fields, so the result is
		// set with no data intent.
		camera.takePicture(null, null, new Camera.PictureCallback() {
			@Override
			public void onPictureTaken(byte[] data, Camera c) {
				HomePage.camera_pic = data;
				HomePage.showProgrss = true;
				setResult(RESULT_OK);
				finish();
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		camera.release();
	}
}

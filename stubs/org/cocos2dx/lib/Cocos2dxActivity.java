// Stand-in for cocos2d-x's Cocos2dxActivity (its Java library is not served): only what this game
// calls. There is no GL thread or renderer here, so runOnGLThread runs the task at once.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

public abstract class Cocos2dxActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(onCreateView());
	}

	public Cocos2dxGLSurfaceView onCreateView() {
		return new Cocos2dxGLSurfaceView(this);
	}

	public void runOnGLThread(Runnable runnable) {
		// Runs on the caller's thread; cocos2d-x queues it instead.
		runnable.run();
	}
}

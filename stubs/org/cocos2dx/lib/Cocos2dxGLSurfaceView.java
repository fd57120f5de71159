// Stand-in for cocos2d-x's Cocos2dxGLSurfaceView (its Java library is not served): the game's GL
// view, with no renderer behind it.
package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;

public class Cocos2dxGLSurfaceView extends GLSurfaceView {

	public Cocos2dxGLSurfaceView(Context context) {
		super(context);
	}
}

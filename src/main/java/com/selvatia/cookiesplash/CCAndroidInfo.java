/*
 * Reads display metrics and the screen-size class from a Context held in a static field, which the
 * constructor sets and each static query then reads. Each query wraps its lookup in a
 * NullPointerException catch, so a call made before any instance is built returns a default
 * instead of throwing: 0 for the layout class, pixel and inch values.
 */
package com.selvatia.cookiesplash;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.util.Log;

public class CCAndroidInfo 
{
	 private static int dpiValue;
	 
	 private static Context mContext; 
		
	 public CCAndroidInfo(Context cntx) 
	 {
		 mContext = cntx;
	 }
	 
	public static int  calculateDPIValue()
	{
		Log.d("", "dpivalue");
		try
		{
			DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
			// On a caught exception dpiValue keeps its previous value, 0 before any successful
			// call, because the field is static.
			dpiValue=dm.densityDpi;
		}
		catch(NullPointerException npe)
		{
			
		}
		
		Log.d("", "dpivalue"+dpiValue);

		return dpiValue;
	}
	
	static int calculateScreenLayout()
	{
		 // Starting at 0 makes an unmatched size class and a caught exception return the same
		 // value as small.
		 int screenType = 0; 
		
		try
		{
		//Returns 0 small, 1 normal, 2 large, 3 xlarge, 0 otherwise
		
			if ((mContext.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL)
			{	
				screenType = 0;
			}
			
			else
			{
				if ((mContext.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL)
				{	
					screenType = 1;
			    }
				
				else
				{
				
					 if ((mContext.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE)
				     {    
				    	 screenType = 2;
					
				     }
					
					else
					{
						if ((mContext.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE)        
						{	
							screenType = 3;
			
						}
						
						
					}
				}
			}
		}
		catch(NullPointerException npe)
		{
			
		}
		return screenType;
		
	
	}
	
	public static double calculateScreenSizeInInches()
	{
		double screenInches = 0;
		try
		{
			DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
			//Screen resolution in pixel
			int width = dm.widthPixels;
			int height= dm.heightPixels;
			//Screen resolution in inches
			double x = Math.pow(width/dm.xdpi, 2);
			double y = Math.pow(height/dm.ydpi, 2);
			//Length of diagonal in inches
			screenInches= Math.sqrt(x+y);
			screenInches= Math.round(screenInches);
		}
		catch(NullPointerException npe)
		{
			
		}
		
		return screenInches;
	}
	
	static double getScreenHeight()
	{
		double screenHeight = 0;
		try
		{
			DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
			screenHeight=dm.heightPixels;
		}
		catch(NullPointerException npe)
		{
			
		}
		return screenHeight;
	}
	
	static double getScreenWidth()
	{
		double screenWidth = 0;
		try
		{
			DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
			screenWidth=dm.widthPixels;
		}
		catch(NullPointerException npe)
		{
			
		}
		return screenWidth;
	}
  
}

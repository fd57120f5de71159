/*
 * Handles the alarm broadcasts scheduled by CandyCrunch.fireLocalNotification. When this app's
 * task is not the foreground one, it posts a notification whose title and text come from the
 * intent extras and whose tap reopens CandyCrunch; when the app is in front, the broadcast is
 * ignored.
 */
package com.selvatia.cookiesplash;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import java.util.List;

public class LocalNotif extends BroadcastReceiver {

	
	NotificationManager nm;
	
	@Override
	public void onReceive(Context context, Intent intent) {
		nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

	    boolean isActivityFound = false;
	    ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
	    // The first entry, when there is one, is the task currently in the foreground; its top
	    // activity's package is compared with this app's.
	    List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(Integer.MAX_VALUE);

	    // The isEmpty check guards get(0); any other package on top counts as this app being in
	    // the background.
	    if (!list.isEmpty() && list.get(0).topActivity.getPackageName().equalsIgnoreCase(context.getPackageName())) {
	        isActivityFound = true;
	        // app is in the foreground
	    }

	    // If the app is not in the foreground display notification
	    if (!isActivityFound) {

	    Intent notificationIntent = new Intent(context, CandyCrunch.class);
		// SINGLE_TOP together with CLEAR_TOP brings an existing CandyCrunch to the top instead of
		// stacking a new instance.
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);		
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0,notificationIntent,0);
	    
	    String msg = null;
	    String title = null;
	    
	    try
	    {
	    	// Missing extras come back as null, leaving the notification without a title or text.
	    	msg= intent.getStringExtra("NOTIFICATION_MSG");
	    	title= intent.getStringExtra("NOTIFICATION_TITLE");
	    	intent.getIntExtra("DAYS",0);
	    	intent.getBooleanExtra("IS_DAILY_CHALANGE", false);
	    }
	    catch(Exception e)
	    {
	    	
	    }
	        
	       Notification n  = new NotificationCompat.Builder(context)
	        .setContentTitle(title)
	        .setContentText(msg)
	        .setSmallIcon(R.drawable.icon)
	        .setContentIntent(contentIntent)
	        .setAutoCancel(true).build();
	    
	    NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
	    // The fixed id 0 makes each new notification replace any previous one still showing.
	    notificationManager.notify(0, n);

	    }
	}
}

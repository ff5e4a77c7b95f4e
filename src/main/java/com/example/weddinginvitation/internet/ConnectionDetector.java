package com.example.weddinginvitation.internet;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 *  To check the connection of device.
 *
 */
public class ConnectionDetector {
	Context mContext;
	/**
	 *  Constructor of the class.
	 * @param context
	 */
	public ConnectionDetector(Context context){
	mContext=context;
}
	/**
	 * 	Method to get the connection info.
	 * @return	Network info available.
	 */
public boolean getNetworkInfo(){
	ConnectivityManager con_manger=(ConnectivityManager)mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
	if(con_manger!=null)
	{
	NetworkInfo[] allnetwork_info=con_manger.getAllNetworkInfo();
	if(allnetwork_info!=null)
	{
		for(int i=0;i<allnetwork_info.length;i++)
			{
				if(allnetwork_info[i].getState()==NetworkInfo.State.CONNECTED)
				{
					return true;
				}
			}
		}
	}
	
	// Also reached when the manager or the network array is null, or the array is empty.
	return false;
	}
}

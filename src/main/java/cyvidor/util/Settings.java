package cyvidor.util;

import java.util.ArrayList;

/**
 * All fields are static, so the whole program shares one set of values. Everything except pageSize
 * is non-final and can be reassigned at runtime, so readers see the current value, not the default
 * noted beside it.
 */
public class Settings {
	
	//GUI Settings
	public static final int pageSize = 4;
	
	//Cleanup settings
	public static int kickTimes = 5;					//Default: 5
	public static boolean announceToServer = true;		//Default: true
	public static boolean notifySubjectsOnScan = true;	//Default: true
	public static boolean resetLogs = false;			//Default: false
	public static int scanChance = 0;					//Default : 0
	public static boolean random = false;				//Default: false
	/**
	 * This single list is shared by every caller. ArrayList does no synchronization of its own.
	 */
	public static ArrayList<String> logs = new ArrayList<String>();		// default empty
	
	//Logging settings
	public static boolean blockplace_ = true;			//[Default: true]
	public static boolean blockbreak_ = true;			//[Default: true]
	public static boolean entityhit_ = true;			//[Default: true]
	public static boolean playerjoin_ = true;			//[Default: true]
	public static boolean itemdrop_ = true;				//[Default: true]
	public static boolean bucketfill_ = true;			//[Default: true]
	public static boolean itempickup_ = true;			//[Default: true]
	public static boolean itembreak_ = true;			//[Default: true]
	public static boolean shootbow_ = true;				//[Default: true]
	public static boolean foodeat_ = true;				//[Default: true]
	public static boolean pvpevent_ = true;				//[Default: true]
	public static boolean bookwrite_ = true;			//[Default: true]
	public static boolean eggthrow_ = true;				//[Default: true]
	public static boolean fishing_ = true;				//[Default: true]
	public static boolean portal_ = true;				//[Default: true]
	public static boolean shear_ = true;				//[Default: true]
	public static boolean teleport_ = true;				//[Default: true]
	
}

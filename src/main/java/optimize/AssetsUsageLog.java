/*
 * Keeps a list of asset events in memory and prints each one through the logger as it is recorded.
 * Each entry holds the action, a timestamp, the caller's class name, the asset type and the asset
 * path. The stack trace field is always null because recordStackTrace returns null.
 */
package optimize;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import utility.logger.Logger;

public class AssetsUsageLog {
	
	enum ActionType
	{
		load,
		unload,
		loadAll,
		unloadAll,
		fetch
	}
	
	class LogFormat
	{
		public ActionType action;
		public String timestamp;
		public String actor;
		StackTraceElement[] stackTrace;
		public String assetType;
		public String assetPath;
		
		public LogFormat(ActionType action,String timestamp,String actor,StackTraceElement[] stackTrace,
				String assetType,String assetPath)
		{
			this.action=action;
			this.timestamp=timestamp;
			this.actor=actor;
			this.stackTrace=stackTrace;
			this.assetType=assetType;
			this.assetPath=assetPath;
		}
	}
	
	/**
	 * One entry is appended per recordData call, in call order.
	 */
	ArrayList<LogFormat> logs=new ArrayList<LogFormat>();
	
	StackTraceElement[] recordStackTrace()
	{		
		//Stack traces are not captured
		return null;
	}
	
	/**
	 * caller must be non-null because its class name is read twice. assetType may be null and
	 * prints as empty. Otherwise only the text after the last dot is printed, so "class
	 * com.x.Texture" prints as "Texture".
	 */
	public void recordData(Object caller,ActionType action,String assetType,String assetPath)
	{
		//Get timestamp
		SimpleDateFormat sdf = new SimpleDateFormat("ddMMyyyyhhmmss");
		// The pattern has no separators and uses hh, a 12-hour clock with no AM/PM marker.
		String timestamp=sdf.format(new Date());
		
		//store the data
		logs.add(new LogFormat(action, timestamp, caller.getClass().getName(),
				recordStackTrace(),
				assetType,assetPath));
		
		
		//Debug print
		Logger.log(this,
			"\n**********\n"
			//Asset type
			+"Record asset data: %s \n"
			//Owner
			+"Owner: %s\t"
			//Action
			+"ActionType: %s"
			+"\n"
			//path
			+"path: %s"
			+"\n"
			+"**********\n",
			assetType!=null?assetType.substring(assetType.lastIndexOf('.')+1):"",
			caller.getClass().getName()
			,action.toString()
			,assetPath
			);
	}

	public void saveLogs() {
		
	}
	
	
	
}

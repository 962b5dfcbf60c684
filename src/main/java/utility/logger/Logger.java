/*
 * Prints a formatted debug line prefixed with the caller's class name while debug mode is on, and
 * filters callers against a class list according to the chosen mode.
 */
package utility.logger;

import optimize.AssetsUsageLog;

public class Logger {
	public static boolean isDebugMode = true;
	public static boolean printFullClassName = false;

	public enum LogModeCustom { 
		ignoreCustom,	// dont print customList
		onlyCustom		// only print customList
	}  // end enum LogModeCustom

	public static Class customList[] = new Class[]{ 
		AssetsUsageLog.class,
	};

	public static LogModeCustom custom = LogModeCustom.ignoreCustom;

	//custom debug with conditions
	public static void log(Object caller, String format, Object... args) {
		if (isDebugMode) {
			// In onlyCustom mode a caller must be an instance of every listed class, not just one
			// of them. An empty list filters nothing.
			for (int i = 0; i < customList.length; i++) {
				if (custom == LogModeCustom.ignoreCustom) {
					if (customList[i].isInstance(caller)) 
						return;
				} else if(custom == LogModeCustom.onlyCustom) {
					if (!customList[i].isInstance(caller)) 
						return;	
				}
			}

			if (printFullClassName) {
				System.out.println(caller.getClass().getName()  + " - [" + String.format(format, args) + "]");
			} else {
				System.out.println(caller.getClass().getSimpleName()  + " - [" + String.format(format, args) + "]");
			}
		}
	} // end log
}

/*
 * Keeps process-wide logging settings in static fields: an on/off flag that starts false and a log
 * type that starts at Default. log returns at once while the flag is off. Otherwise it joins the
 * message and detail into one string, then branches on the log type and then on the level.
 */
package com.torbebex.ad;

public class TorbebexLogger {

	public enum LogLevels {Verbose, Debug, Info, Warn, Error}
	public enum LogTypes {None, Default, Detail}

	public static final String TAG = "torbebex";
	private static LogTypes logType = LogTypes.Default;
	/**
	 * Logging stays off until setEnabled(true) is called.
	 */
	private static boolean enabled = false;

	public static void log(LogLevels logLevel, String tag, String message, String detail)
	{
		if(!isEnabled()) return;

		// Null and empty count the same here. Message "a" with detail "b" gives "a | b"; detail
		// alone gives "b"; neither gives "".
		String msg = "";
		boolean noMessage = message == null || message.isEmpty();
		boolean noDetail = detail == null || detail.isEmpty();
		if(noMessage && !noDetail) msg = detail;
		if(noDetail && !noMessage) msg = message;
		if(!noMessage && !noDetail) msg = message + " | " + detail;


		switch(getLogType())
		{
			case None:
				break;
			case Default:
				switch(logLevel)
				{
					case Verbose:
						break;
					case Debug:
						break;
					case Info:
						break;
					case Warn:
						break;
					case Error:
						break;
					default:
						break;
				}
				break;
			case Detail:
				switch(logLevel)
				{
					case Verbose:
						break;
					case Debug:
						break;
					case Info:
						break;
					case Warn:
						break;
					case Error:
						break;
					default:
						break;
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Get the type of logging.
	 * @return The type of logging
	 */
	public static LogTypes getLogType()
	{
		return logType;
	}

	/**
	 * Check if logging is enabled.
	 * @return Logging status
	 */
	public static boolean isEnabled()
	{
		return enabled;
	}
	
	
	public static void setEnabled(boolean flag)
	{
		enabled = flag;
	}

	public static void setLogType(LogTypes logTypes)
	{
		logType = logTypes;
	}
}

/*
 * Fixed set of funnel events, each holding the name sent to AppsFlyer. The private constructor
 * makes the six constants the only instances, so they can be compared by identity, and getName
 * supplies both the event name and its single parameter.
 */
package com.cyravex.arpggames.sdk;

public class CustomEventReportType {
	public static final CustomEventReportType STARTAPP = new CustomEventReportType("start_app");
	public static final CustomEventReportType RESLOADED = new CustomEventReportType("resource_complete");
	public static final CustomEventReportType USERAGREED = new CustomEventReportType("agree_complete");
	public static final CustomEventReportType SDKREGISTERED = new CustomEventReportType("account_complete");
	public static final CustomEventReportType SDKLOGINED = new CustomEventReportType("join_complete");
	public static final CustomEventReportType CREATEROLE = new CustomEventReportType("character_complete");
	
	private String name;
	private CustomEventReportType(String name) {
		this.name = name;
	}
	public String getName() {
		return name;
	}
}

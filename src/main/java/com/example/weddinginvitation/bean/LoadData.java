/*
 * Plain holder for one event's four text fields; each getter returns exactly what its setter
 * stored, with no parsing or format check, so a date or time in another form passes through
 * unchanged.
 */
package com.example.weddinginvitation.bean;

/**
 * One event of the save-the-date list: its name, date ("yyyy-MM-dd"), time ("HH:mm") and details.
 */
public class LoadData {
	/**
	 * All four are null until set.
	 */
	private String eventname, eventdate, eventtime, eventdetails;

	public String getEventname() {
		return eventname;
	}

	public void setEventname(String eventname) {
		this.eventname = eventname;
	}

	public String getEventdate() {
		return eventdate;
	}

	public void setEventdate(String eventdate) {
		this.eventdate = eventdate;
	}

	public String getEventtime() {
		return eventtime;
	}

	public void setEventtime(String eventtime) {
		this.eventtime = eventtime;
	}

	public String getEventdetails() {
		return eventdetails;
	}

	public void setEventdetails(String eventdetails) {
		this.eventdetails = eventdetails;
	}
}

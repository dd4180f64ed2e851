/*
 * Caches one API key and a timeout in static fields shared by all instances, guarded by one lock;
 * reads return the key or an empty string once it has idled past the timeout or renewal is forced.
 */
package com.norritec.d4.soa.keymanager;

import java.util.Date;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class APIKeyManagerImpl {

	private static String sAPIKey="";
	private static String sTimeOutSetting="";
	private static Date dLastUsed = null;
	private static final Lock LOCK = new ReentrantLock();
	/**
	 * Drops the key a minute early, e.g. timeout "30" expires after 29 idle minutes.
	 */
	private static final int FUDGE_FACTOR = 1;
	
	public void setAPIKey(String sKey) {
		LOCK.lock();
		try {
			sAPIKey=sKey;
			dLastUsed = new Date();
		} finally {
			LOCK.unlock();
		}
	}
	
	public void setSecurityTimeOut(String sTimeOut) {
		LOCK.lock();
		try {
			sTimeOutSetting=sTimeOut;
		} finally {
			LOCK.unlock();
		}
	}
	
	public String getAPIKey(String forceNewKey) {
		
		LOCK.lock();
		try {
			Date currentDate = new Date();
			
			// drop the cached key once it has been idle for the timeout (in minutes), less the fudge factor
			if(sAPIKey.length()!=0 && (sTimeOutSetting != null && sTimeOutSetting.length() >0) && (dLastUsed != null && ((((currentDate.getTime()-dLastUsed.getTime())/60000) >= (Integer.parseInt(sTimeOutSetting)-FUDGE_FACTOR)))))
			{
				sAPIKey="";
			}
			
			// A null argument throws NullPointerException.
			if(forceNewKey.equalsIgnoreCase("true"))
			{
				sAPIKey="";
			}
			
			// Every read restamps the time, even when returning empty.
			dLastUsed=currentDate;
			return sAPIKey;
		} finally {
			LOCK.unlock();
		}
	}
}

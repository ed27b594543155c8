package com.daltator.logistics.service;

/**
 * Calls exposed by the ServiceLocationSubmit and ServiceProtect binders.
 */
public interface ServiceInterface {
	public void startMyService();
	public void setLocation();
}

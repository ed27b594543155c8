/*
 * Declares the two calls that GDServiceProtect's Binder implements.
 */
package com.daltator.logistics.service_gd;

public interface GDServiceInterface {
	public void startMyService();
	public void setLocation();
}

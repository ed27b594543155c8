/*
 * Checked exception whose four constructors pass an optional message and cause straight to
 * Exception, adding no fields or behavior.
 */
package com.daltator.logistics.exception;

public class CustomException extends Exception {
	private static final long serialVersionUID = 1L;

	public CustomException() {
		super();
	}

	public CustomException(String message, Throwable cause) {
		super(message, cause);
	}
	
	
	public CustomException(String detailMessage) {
		super(detailMessage);
	}

	public CustomException(Throwable throwable) {
		super(throwable);
	}
}

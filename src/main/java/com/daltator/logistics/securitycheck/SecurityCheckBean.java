/*
 * Declares an empty bean type with no fields or methods.
 */
package com.daltator.logistics.securitycheck;

public class SecurityCheckBean {
 }

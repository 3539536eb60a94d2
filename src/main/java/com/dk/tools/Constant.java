/*
 * Shared integer constants: request codes 0, 1 and 2, plus status codes for general and login
 * outcomes.
 */
package com.dk.tools;

public class Constant 
{
	public static final int SEND_REQUEST_CODE =2;
	public static final int REQUEST_CODE =0;
	public static final int RECEIVE_REQUEST_CODE = 1;
	
	public static final int FAILURE = 501;//失败
	/**
	 * Success is 201, while login success is 200, so the two codes stay distinct.
	 */
	public static final int SECCESS =201;//成功
	
	public static final int LOGIN_SUCCESS = 200; //登录成功
	public static final int LOGIN_TIMEOUT = 404;
	public static final int INNER_FAILURE = 502;
	public static final int LOGIN_FAIL = 500; //登录失败
}

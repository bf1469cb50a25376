// Stand-in for the Facebook SDK 3.x: its error type.
package com.facebook;

public class FacebookException extends RuntimeException {}

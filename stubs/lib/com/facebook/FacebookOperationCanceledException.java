// Stand-in for the Facebook SDK 3.x: a cancelled operation.
package com.facebook;

public class FacebookOperationCanceledException extends FacebookException {}

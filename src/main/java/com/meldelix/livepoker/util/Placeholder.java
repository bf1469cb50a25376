/*
 * Empty public class in the util package with no members.
 */
package com.meldelix.livepoker.util;

public class Placeholder {
}

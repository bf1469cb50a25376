/*
 * Mutable pair of two public strings; both are null until assigned.
 */
package com.meldelix.livepoker;

public class StringPair
{
    public String first;
    public String second;
}

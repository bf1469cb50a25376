/*
 * Declares a package-private class with no members.
 */
package com.meldelix.livepoker.oneonone.controller;

class OOOEmptyMarker {

}

/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.meldelix.livepoker.oneonone.data;

class EmptyDataMarker {
}

/*
 * Declares an empty final class with no fields or methods.
 */
package com.meldelix.sdk.promotions.ui;

public final class Manifest {

}

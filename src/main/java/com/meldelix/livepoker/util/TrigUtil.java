package com.meldelix.livepoker.util;

/**
 * Implementation of sin() and cos() with range reduction of the angle.
 *
 */
public class TrigUtil {

    /**
     * Reduces the angle to one with the same sine
     */
    private static double normalizeAngle(double angle) {
    	double rad2pi = Math.PI*2.0;
        angle = angle % rad2pi;
        if(Math.abs(angle) > Math.PI) {
            angle -= rad2pi;
        }
        if(Math.abs(angle) > Math.PI / 2.0) {
            angle = Math.PI - angle;
        }
        return angle;
    }

    public static double sin(double angle) {
        angle = normalizeAngle(angle);
        if(Math.abs(angle) <= Math.PI/4.0) {
            return Math.sin(angle);
        } else {
            return Math.cos((Math.PI/2.0)-angle);
        }
    }

    public static double cos(double angle) {
        return sin((Math.PI/2.0) + angle);
    }	
}

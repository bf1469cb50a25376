package com.meldelix.livepoker.oneonone.data;

/** Hand result code */
public enum OOOStatus$ResultCode {

        /** Regular hand win */
        RESULT_WON,

        /** Regular hand lose */
        RESULT_LOST,

        /** Hand tie */
        RESULT_TIE,

        /** Player folded */
        RESULT_FOLDED
    }

package com.meldelix.sdk.installtracker;

/**
 * Outcome of one install tracker call: the HTTP status and the response.
 */
interface ResponseListener<T> {
    void onSuccess(int status, T response);

    void onError(int status, String message, T response);
}

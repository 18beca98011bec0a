package com.brinoren.network;

/**
 * The server calls' common answer. "2000" is the success code.
 */
public interface Api {
    interface OnResultListener {
        /**
         * Called on the main thread for every reply that parses, with the server's code and its
         * payload (which may be null).
         */
        void onResponse(String code, Object object);

        /**
         * Called on the main thread when there is no reply that parses.
         */
        void onFailure(Throwable t);
    }
}

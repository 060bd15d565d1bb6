/*
 * Holds one process-wide Volley request queue behind a lazily created singleton. The first
 * getInstance call decides the context. Later calls ignore their argument and return the same
 * instance. The queue is built from the application context of that first context, and every
 * addToRequestQueue call feeds it.
 */
package com.example.mylibrary.exit;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class RequestManager {
    private static RequestManager instance;
    private RequestQueue requestQueue;
    private static Context context;

    private RequestManager(Context ctx) {
        context = ctx;
        requestQueue = getRequestQueue();
    }

    /**
     * The method is synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized RequestManager getInstance(Context context) {
        if (instance == null) {
            instance = new RequestManager(context);
        }
        return instance;
    }

    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley
					.newRequestQueue(context.getApplicationContext());
        }
        return requestQueue;
    }

    public <T> void addToRequestQueue(Request<T> request) {

        getRequestQueue().add(request);
    }

}

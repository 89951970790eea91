package unnamed;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;

/**
 * What the ad side runs with: the request queue it talks to the backend through. (Volley's
 * newRequestQueue is not used: it needs Apache's HttpClient, which Android no longer has.)
 */
public final class SdkEnvironment {

    private static SdkEnvironment instance;
    public final RequestQueue requestQueue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()));

    public static synchronized SdkEnvironment get() {
        if (instance == null) {
            instance = new SdkEnvironment();
            instance.requestQueue.start();
        }
        return instance;
    }
}

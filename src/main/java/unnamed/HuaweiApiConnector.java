package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.huawei.hms.api.HuaweiApiClient;

/**
 * Connects to Huawei's HMS on a thread of its own; a connection still pending after 30 s times out.
 */
public class HuaweiApiConnector {
    public final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        if (msg.what == 3) {
            HmsLog.log("connect timeout");
            this.client = null;
        }
        return true;
    });
    private volatile HuaweiApiClient client;

    public HuaweiApiClient getClient() {
        return client;
    }

    public static HuaweiApiClient createClient(HuaweiApiConnector connector) {
        connector.client = new HuaweiApiClient();
        return connector.client;
    }

    public void connect() {
        new HuaweiClientThread(this).start();
    }
}

/*
 * Thread that takes the connector's HuaweiApiClient, creating it through
 * HuaweiApiConnector.createClient when absent, and then connects it.
 */
package unnamed;

import com.huawei.hms.api.HuaweiApiClient;

public class HuaweiClientThread extends Thread {
    public final HuaweiApiConnector connector;

    public HuaweiClientThread(HuaweiApiConnector connector) {
        this.connector = connector;
    }

    @Override
    public void run() {
        super.run();
        HuaweiApiClient client = this.connector.getClient();
        if (client == null) {
            HmsLog.log("create client");
            client = HuaweiApiConnector.createClient(this.connector);
        }
        HmsLog.log("connect");
        // Message 3 is posted with a 30000 ms delay before connect is called, so it is already
        // pending while the connection attempt runs.
        this.connector.handler.sendEmptyMessageDelayed(3, 30000L);
        client.connect();
    }
}

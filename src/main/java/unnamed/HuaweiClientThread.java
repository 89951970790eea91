package unnamed;

import com.huawei.hms.api.HuaweiApiClient;

public class HuaweiClientThread extends Thread {
    public final HuaweiApiConnector hub;

    public HuaweiClientThread(HuaweiApiConnector hub) {
        this.hub = hub;
    }

    @Override
    public void run() {
        super.run();
        HuaweiApiClient client = this.hub.getClient();
        if (client == null) {
            HmsLog.log("create client");
            client = HuaweiApiConnector.createClient(this.hub);
        }
        HmsLog.log("connect");
        this.hub.handler.sendEmptyMessageDelayed(3, 30000L);
        client.connect();
    }
}

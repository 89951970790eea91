/*
 * Queues one GET through the shared Volley queue, parses the body as an AdAutoStrategyFileResponse
 * protobuf, and hands a parsed answer to AdStrategyManager along with ConfigProvider's listener,
 * which receives the config the manager builds. A body that fails to parse becomes a ParseError,
 * so deliverResponse is not reached and the manager is not called; the request has no error
 * listener of its own.
 */
package unnamed;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.google.protobuf.InvalidProtocolBufferException;
import com.xiang.yun.component.beans.pb.AdAutoStrategyFileProto;

/**
 * Asks the backend for the ad strategies; the answer goes through the manager, and the ad config
 * made of it is kept by ConfigProvider.
 */
public class StrategyHelper {

    public final SdkEnvironment environment;

    public StrategyHelper(SdkEnvironment environment) {
        this.environment = environment;
    }

    /**
     * Each call queues a new request, so two calls can have two requests in flight at once.
     */
    public void requestStrategy() {
        environment.requestQueue.add(new Request<AdAutoStrategyFileProto.AdAutoStrategyFileResponse>(
                Request.Method.GET, ServerEnv.baseUrl() + Codec.decode(""), null) {
            @Override
            protected Response<AdAutoStrategyFileProto.AdAutoStrategyFileResponse> parseNetworkResponse(NetworkResponse response) {
                try {
                    // A null cache entry keeps this answer out of Volley's cache.
                    return Response.success(AdAutoStrategyFileProto.AdAutoStrategyFileResponse.parseFrom(response.data), null);
                } catch (InvalidProtocolBufferException e) {
                    return Response.error(new ParseError(e));
                }
            }

            @Override
            protected void deliverResponse(AdAutoStrategyFileProto.AdAutoStrategyFileResponse response) {
                AdStrategyManager.getInstance().onStrategyResponse(ConfigProvider.listener, response);
            }
        });
    }
}

package unnamed;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Fetches a position's strategy file (an AdAutoStrategy) from its address at the backend and keeps
 * it where the file store reads it.
 */
public class StrategyFileLoader {

    public final AdStrategyFileStore store;

    public StrategyFileLoader(AdStrategyFileStore store) {
        this.store = store;
    }

    /**
     * Answers at once when the position's file is kept, else once it is fetched.
     */
    public void load(String keyPositionId, String placementId, ResultCallback<Boolean> callback) {
        if (store.findCacheFile(keyPositionId) != null) {
            callback.onResult(true);
        } else {
            fetchStrategy(keyPositionId, placementId, callback);
        }
    }

    /**
     * Fetches the position's file again, for the next time it is applied.
     */
    public void refreshStrategy(String keyPositionId, String placementId) {
        fetchStrategy(keyPositionId, placementId, null);
    }

    public void fetchStrategy(final String keyPositionId, String placementId, final ResultCallback<Boolean> callback) {
        SdkEnvironment.get().requestQueue.add(new Request<Boolean>(Request.Method.GET, ServerEnv.baseUrl() + placementId, error -> {
            if (callback != null) {
                callback.onResult(false);
            }
        }) {
            @Override
            protected Response<Boolean> parseNetworkResponse(NetworkResponse response) {
                try (FileOutputStream output = new FileOutputStream(store.getCacheFile(keyPositionId))) {
                    output.write(response.data);
                    return Response.success(true, null);
                } catch (IOException e) {
                    return Response.error(new VolleyError(e));
                }
            }

            @Override
            protected void deliverResponse(Boolean fetched) {
                if (callback != null) {
                    callback.onResult(fetched);
                }
            }
        });
    }
}

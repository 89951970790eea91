package unnamed;

import com.android.volley.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * Once the addressed positions are loaded, puts them with the flash positions into the config and
 * hands it to the listener.
 */
public final class StrategyLoadCallback implements ResultCallback<List<StrategyConfig.Position>> {

    public final ArrayList flashGroups;
    public final AdConfigResponse adConfigResponse;
    public final Response.Listener listener;

    public StrategyLoadCallback(ArrayList flashGroups, AdConfigResponse adConfigResponse, Response.Listener listener) {
        this.flashGroups = flashGroups;
        this.adConfigResponse = adConfigResponse;
        this.listener = listener;
    }

    @Override
    public void onResult(List<StrategyConfig.Position> positions) {
        AdStrategyManager.fillAndNotify(new ArrayList<>(positions), adConfigResponse, listener, flashGroups);
    }
}

package unnamed;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

/**
 * The load of one ad for an AdConfig, by its loader; when the ad is loaded AdLoadedRunnable runs.
 */
public final class AdLoadTask extends BaseAdLoadTask {

    public final AdConfig config;

    public AdLoadTask(AdConfig config, AdContext adContext, AdLoadListener listener) {
        this.config = config;
        this.adContext = adContext;
        this.listener = listener;
    }

    @Override
    public AdLoader getLoader() {
        return config.loader;
    }

    public void load() {
        getLoader().load(new AdLoadedRunnable(this));
    }
}

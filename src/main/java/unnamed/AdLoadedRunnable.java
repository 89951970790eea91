package unnamed;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;
import com.xiang.yun.major.adcore.core.XYAdHandler;

/**
 * 广告加载完成后记录加载信息并通知监听器
 */
public final class AdLoadedRunnable implements Runnable {

    public final AdLoadTask task;

    @Override
    public final void run() {
        BaseAdLoadTask loadTask = this.task;
        XYAdHandler handler = loadTask.adHandler;
        if (handler != null) {
            AdLoader loader = loadTask.getLoader();
            if (loader != null) {
                loadTask.adHandler.log(Codec.decode("") + loader.getAdSource().getSourceType());
                XYAdHandler sourceHandler = loadTask.adHandler;
                TextFormat.appendAndLog(new StringBuilder().append(Codec.decode("")), loadTask.sourceName, sourceHandler);
                XYAdHandler unitHandler = loadTask.adHandler;
                TextFormat.appendAndLog(new StringBuilder().append(Codec.decode("")), loader.adUnitId, unitHandler);
                loadTask.adHandler.log(Codec.decode("") + loadTask.adHandler.getAdId());
                loadTask.adHandler.log(Codec.decode("") + loader.platform);
            }
        }
        loadTask.getLoader();
        Codec.decode("");
        Codec.decode("");
        AdLoadListener listener = loadTask.listener;
        if (listener != null) {
            listener.onAdLoaded(loadTask.adContext, loadTask.getLoader());
        }
    }

    public AdLoadedRunnable(AdLoadTask task) {
        this.task = task;
    }
}

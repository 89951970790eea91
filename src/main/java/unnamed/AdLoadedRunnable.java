/*
 * Runs after an ad load finishes. If the task has an ad handler and a loader, it logs the loader's
 * source type, the task's source name, the ad unit id, the handler's ad id and the platform, each
 * after a decoded prefix. It then passes the task's ad context and loader to the task's listener.
 */
package unnamed;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

/**
 * 广告加载完成后记录加载信息并通知监听器
 */
public final class AdLoadedRunnable implements Runnable {

    public final AdLoadTask task;

    @Override
    public final void run() {
        if (task.adHandler != null) {
            AdLoader loader = task.getLoader();
            if (loader != null) {
                task.adHandler.log(Codec.decode("") + loader.getAdSource().getSourceType());
                TextFormat.appendAndLog(new StringBuilder().append(Codec.decode("")), task.sourceName, task.adHandler);
                TextFormat.appendAndLog(new StringBuilder().append(Codec.decode("")), loader.adUnitId, task.adHandler);
                task.adHandler.log(Codec.decode("") + task.adHandler.getAdId());
                task.adHandler.log(Codec.decode("") + loader.platform);
            }
        }
        task.getLoader();
        Codec.decode("");
        Codec.decode("");
        // The listener is reached even when there is no handler or loader, so it gets whatever
        // getLoader returns, which can be null.
        AdLoadListener listener = task.listener;
        if (listener != null) {
            listener.onAdLoaded(task.adContext, task.getLoader());
        }
    }

    public AdLoadedRunnable(AdLoadTask task) {
        this.task = task;
    }
}

package unnamed;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;
import com.xiang.yun.major.adcore.core.XYAdHandler;

/**
 * A load of an ad: where it is shown, who hears of it, and where it is logged when there is a
 * handler.
 */
public abstract class BaseAdLoadTask {

    public AdContext adContext;
    public AdLoadListener listener;
    public XYAdHandler adHandler;
    public String sourceName;

    public abstract AdLoader getLoader();
}

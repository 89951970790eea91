package com.gmiles.base.bean.appinfo;

/**
 * An installed app, with when it was last used.
 */
public class AppInfoBean {

    private long lastTimeUsed;

    public long getLastTimeUsed() {
        return lastTimeUsed;
    }

    public void setLastTimeUsed(long lastTimeUsed) {
        this.lastTimeUsed = lastTimeUsed;
    }
}

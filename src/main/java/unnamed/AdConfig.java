/*
 * Holds the settings for one ad unit: unit id, loader, placement, title and the auto-play, cache
 * and verbose flags. The settings are gathered on the nested Builder, and build() copies each
 * builder field into a new instance. The constructor is private, so instances come from build().
 * The static setPlacement and setLoader helpers set a field on a given instance and return the
 * value they set.
 */
package unnamed;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

public class AdConfig {

  public String unitId;
  public AdLoader loader;
  public boolean autoPlay;
  public String placement;
  public String title;
  public boolean cacheEnabled;
  public boolean verbose;

  private AdConfig() {
  }

  /**
   * Assigns placement on the given instance and returns the same value, so the call can sit inside
   * an expression.
   */
  public static String setPlacement(AdConfig adConfig, String placement) {
    adConfig.placement = placement;
    return placement;
  }

  public static AdLoader setLoader(AdConfig adConfig, AdLoader loader) {
    adConfig.loader = loader;
    return loader;
  }

  public String getUnitId() {
    return unitId;
  }

  public boolean isAutoPlay() {
    return autoPlay;
  }

  public String getPlacement() {
    return placement;
  }

  public String getTitle() {
    return title;
  }

  public static final class Builder {

    public String unitId;
    public AdLoader loader;
    public boolean autoPlay;
    public String placement;
    public String title;
    public boolean cacheEnabled;
    public boolean verbose;

    /**
     * Only the unit id is given up front; every other field keeps its Java default (null or false)
     * unless its setter is called.
     */
    public Builder(String unitId) {
      this.unitId = unitId;
    }

    public static Builder of(String unitId) {
      return new Builder(unitId);
    }

    public Builder setLoader(AdLoader loader) {
      this.loader = loader;
      return this;
    }

    public Builder setAutoPlay(boolean autoPlay) {
      this.autoPlay = autoPlay;
      return this;
    }

    public Builder setPlacement(String placement) {
      this.placement = placement;
      return this;
    }

    public Builder setTitle(String title) {
      this.title = title;
      return this;
    }

    public Builder setCacheEnabled(boolean cacheEnabled) {
      this.cacheEnabled = cacheEnabled;
      return this;
    }

    public Builder setVerbose(boolean verbose) {
      this.verbose = verbose;
      return this;
    }

    /**
     * Each call makes a new AdConfig, so one Builder can produce several configs, and later setter
     * calls do not change configs already built.
     */
    public AdConfig build() {
      AdConfig adConfig = new AdConfig();
      adConfig.unitId = unitId;
      AdConfig.setPlacement(adConfig, placement);
      adConfig.title = title;
      AdConfig.setLoader(adConfig, loader);
      adConfig.verbose = verbose;
      adConfig.cacheEnabled = cacheEnabled;
      adConfig.autoPlay = autoPlay;
      return adConfig;
    }
  }
}

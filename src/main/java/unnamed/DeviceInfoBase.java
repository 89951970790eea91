/*
 * Abstract holder for device and app identification strings plus one integer version number, all
 * left unset by default.
 */
package unnamed;

public abstract class DeviceInfoBase {

  public String deviceModel;
  public String versionCode;
  public int versionNumber;
  public String packageName;
  public String sdkLevel;
  public String osVersion;
  public String brand;
  public String channel;
  public String appName;
  public String manufacturer;
  public String buildId;
}

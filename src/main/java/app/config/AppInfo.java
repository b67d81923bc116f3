package app.config;

/**
 * app配置信息
 */

public interface AppInfo<T> {
    /**
     * 获取应用名称
     * @return 应用名称
     */
    String getAppName();

    /**
     * 获取应用密钥
     * @return 应用密钥
     */
    String getAppSecret();

    /**
     * 获取应用注册后获得的应用ID
     * @return 应用ID
     */
    String getAppId();

    /**
     * 获取应用包名
     * @return 应用包名
     */
    String getPackageName();

}

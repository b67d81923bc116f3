/*
 * Holds one shared TtConfigInfo; getInfo ignores its type argument and always returns that object.
 */
package app.config;

import app.config.info.TtConfigInfo;

public class AppConfigProvider {

    public static final AppConfigProvider instance=new AppConfigProvider();
    public  final TtConfigInfo configInfo=new TtConfigInfo();
    public static AppConfigProvider getInstance(){
        return instance;
    }

    public AppInfo getInfo(int type){
        return configInfo;
    }
}
